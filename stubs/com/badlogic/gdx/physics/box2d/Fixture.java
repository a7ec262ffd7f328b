package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Fixture, handing the simulation on to jbox2d: a shape on a body.
 * jbox2d's fixture keeps this object as its user data.
 */
public class Fixture {
	private final Body mBody;

	Fixture(final Body pBody) {
		this.mBody = pBody;
	}

	public Body getBody() {
		return this.mBody;
	}
}
