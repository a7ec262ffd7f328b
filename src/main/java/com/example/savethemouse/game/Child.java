/*
 * Carries one level object from LevelManager to the game as plain fields with setters and getters,
 * and does no checks. A field that no setter has touched keeps Java's default of zero, false or
 * null.
 */
package com.example.savethemouse.game;

/**
 * One object of a level, as LevelManager reads it from the level file.
 */
public class Child {
	private float x;
	private float y;
	private float width;
	private float height;
	/**
	 * The kind of object as an upper-case name, such as RAT or CANNON in GameRulesTest; null until
	 * set.
	 */
	private String type;
	private float rotation;
	private int ropeSegment;
	private boolean isSmall;
	/**
	 * With toAngle, a cannon's range; level 13's cannon reads 80 to 100.
	 */
	private float fromAngle;
	private float toAngle;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public int getRopeSegment() {
		return ropeSegment;
	}

	public void setRopeSegment(int ropeSegment) {
		this.ropeSegment = ropeSegment;
	}

	public boolean isSmall() {
		return isSmall;
	}

	public void setSmall(boolean isSmall) {
		this.isSmall = isSmall;
	}

	public float getFromAngle() {
		return fromAngle;
	}

	public void setFromAngle(float fromAngle) {
		this.fromAngle = fromAngle;
	}

	public float getToAngle() {
		return toAngle;
	}

	public void setToAngle(float toAngle) {
		this.toAngle = toAngle;
	}
}
