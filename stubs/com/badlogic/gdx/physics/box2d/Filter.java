package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Filter, handing the simulation on to jbox2d: two fixtures touch when
 * each one's category is in the other's mask, unless they share a group (positive: always touch,
 * negative: never).
 */
public class Filter {
	public short categoryBits = 1;
	public short maskBits = -1;
	public short groupIndex = 0;
}
