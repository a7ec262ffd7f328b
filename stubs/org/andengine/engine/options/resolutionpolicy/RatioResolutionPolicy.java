package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for the AndEngine engine (no registry serves it): keeps the width to height ratio
 * that the view is fitted to.
 */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
