package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.JointDef;

/**
 * Stand-in for libGDX's Box2D RopeJointDef, handing the simulation on to jbox2d: the anchors, in
 * metres in each body's own frame, are kept at most maxLength metres apart.
 */
public class RopeJointDef extends JointDef {
	/**
	 * Unlike libGDX's RopeJointDef, which sets its joint type to rope in its constructor, this
	 * stub has no constructor.
	 */
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float maxLength;
}
