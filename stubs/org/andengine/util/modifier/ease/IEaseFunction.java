package org.andengine.util.modifier.ease;

/**
 * Stand-in for the AndEngine engine (no registry serves it): maps the time passed to how far a
 * change has gone, 0 to 1.
 */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
