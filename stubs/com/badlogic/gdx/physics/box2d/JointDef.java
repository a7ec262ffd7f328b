package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D JointDef, handing the simulation on to jbox2d: the two bodies that a
 * joint holds together.
 */
public class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected;
}
