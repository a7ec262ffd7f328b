package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for the AndEngine engine (no registry serves it): turns an entity from one angle to
 * another, in degrees.
 */
public class RotationModifier extends EntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation,
			final float pToRotation) {
		super(pDuration, null, null);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		pEntity.setRotation(span(mFromRotation, mToRotation, pPercentage));
	}
}
