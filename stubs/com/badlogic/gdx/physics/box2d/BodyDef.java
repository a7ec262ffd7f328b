package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Stand-in for libGDX's Box2D BodyDef, handing the simulation on to jbox2d: the kind of body, and
 * where it starts, in metres and radians.
 */
public class BodyDef {
	public enum BodyType {
		StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
		KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
		DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

		final org.jbox2d.dynamics.BodyType mType;

		BodyType(final org.jbox2d.dynamics.BodyType pType) {
			this.mType = pType;
		}
	}

	/**
	 * Far fewer fields than libGDX's BodyDef: no velocities, damping or flags.
	 */
	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
}
