package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D JointEdge, handing the simulation on to jbox2d: one joint of a body.
 */
public class JointEdge {
	/**
	 * Only the joint: libGDX's JointEdge also names the other body.
	 */
	public final Joint joint;

	JointEdge(final Joint pJoint) {
		this.joint = pJoint;
	}
}
