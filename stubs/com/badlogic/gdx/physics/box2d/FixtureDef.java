package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D FixtureDef, handing the simulation on to jbox2d: the material of a
 * fixture and its collision filter.
 */
public class FixtureDef {
	/**
	 * No shape field, unlike libGDX's; Body.createFixture takes the shape instead.
	 */
	public float friction;
	public float restitution;
	public float density;
	public boolean isSensor;
	public final Filter filter = new Filter();
}
