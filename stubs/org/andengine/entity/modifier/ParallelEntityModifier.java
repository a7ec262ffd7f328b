package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for the AndEngine engine (no registry serves it): runs modifiers side by side; the
 * listener hears when they start and when the last of them finishes.
 */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mEntityModifiers;
	private boolean mStarted;
	private boolean mFinished;

	/**
	 * An empty list is accepted here and finishes at the first update, where AndEngine's parallel
	 * modifier throws IllegalArgumentException for it.
	 */
	public ParallelEntityModifier(final IEntityModifierListener pListener,
			final IEntityModifier... pEntityModifiers) {
		mListener = pListener;
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pEntity);
			}
		}
		float used = 0;
		boolean allFinished = true;
		for (final IEntityModifier modifier : mEntityModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pEntity);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}


	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
