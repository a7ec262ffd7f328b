package org.andengine.engine.handler.timer;

/**
 * Stand-in for the AndEngine engine (no registry serves it): called when a timer's time has
 * passed.
 */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
