package org.andengine.engine.options;

/**
 * Stand-in for the AndEngine engine (no registry serves it): how drawing would be done; kept
 * only, as nothing is drawn.
 */
public class RenderOptions {
	private boolean mDithering;

	public RenderOptions setDithering(final boolean pDithering) {
		mDithering = pDithering;
		return this;
	}
}
