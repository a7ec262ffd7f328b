package org.andengine.engine.options;

/**
 * Stand-in for the AndEngine engine (no registry serves it): the screen orientations asked for.
 */
public enum ScreenOrientation {
	/**
	 * Only this value, where AndEngine also has landscape and sensor orientations.
	 */
	PORTRAIT_FIXED
}
