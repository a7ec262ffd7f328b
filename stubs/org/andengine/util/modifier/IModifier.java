package org.andengine.util.modifier;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a change to an item over a time.
 */
public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds used; less once it finishes. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	public interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
