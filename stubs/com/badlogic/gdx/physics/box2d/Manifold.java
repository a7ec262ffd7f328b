package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Manifold, handing the simulation on to jbox2d. The game reads
 * nothing from it.
 */
public class Manifold {
	/**
	 * Empty, unlike libGDX's, which gives contact points and a normal.
	 */
	Manifold() {
	}
}
