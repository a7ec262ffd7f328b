package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for the AndEngine engine (no registry serves it): runs modifiers one after another.
 */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		// Accepts an empty list, which counts as finished at once; AndEngine throws
		// IllegalArgumentException for it.
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !isFinished()) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pEntity);
			if (current.isFinished()) {
				mCurrentIndex++;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return mCurrentIndex >= mEntityModifiers.length;
	}


	@Override
	public void reset() {
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
