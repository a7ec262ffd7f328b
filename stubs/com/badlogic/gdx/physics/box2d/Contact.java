package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Contact, handing the simulation on to jbox2d: two fixtures that
 * touch.
 */
public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) this.mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) this.mContact.getFixtureB().getUserData();
	}
}
