package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for the AndEngine engine (no registry serves it): runs a modifier again and again,
 * for ever.
 */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	/**
	 * Loops without end only, where AndEngine's LoopEntityModifier also takes a loop count and a
	 * listener.
	 */
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifier = pEntityModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0) {
			final float used = mEntityModifier.onUpdate(remaining, pEntity);
			remaining -= used;
			if (mEntityModifier.isFinished()) {
				mEntityModifier.reset();
			}
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}


	@Override
	public void reset() {
		mEntityModifier.reset();
	}
}
