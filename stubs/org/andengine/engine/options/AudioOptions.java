package org.andengine.engine.options;

/**
 * Stand-in for the AndEngine engine (no registry serves it): whether music and sound are needed.
 */
public class AudioOptions {
	/**
	 * Only stored; the engine here makes both audio managers regardless.
	 */
	private boolean mNeedsMusic;
	private boolean mNeedsSound;

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}
}
