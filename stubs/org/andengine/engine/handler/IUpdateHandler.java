package org.andengine.engine.handler;

/**
 * Stand-in for the AndEngine engine (no registry serves it): something that is updated with the
 * seconds passed since the last frame.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
