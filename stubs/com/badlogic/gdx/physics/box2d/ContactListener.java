package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D ContactListener, handing the simulation on to jbox2d: told of
 * contacts during a world step, while the world is locked.
 */
public interface ContactListener {
	void beginContact(Contact pContact);

	void endContact(Contact pContact);

	void preSolve(Contact pContact, Manifold pOldManifold);

	void postSolve(Contact pContact, ContactImpulse pImpulse);
}
