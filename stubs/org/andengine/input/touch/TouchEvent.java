package org.andengine.input.touch;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a finger going down, moving or
 * going up at a point in camera coordinates.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	/**
	 * AndEngine also has ACTION_CANCEL, ACTION_OUTSIDE and a pointer id; not here.
	 */
	public static final int ACTION_MOVE = 2;

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}
}
