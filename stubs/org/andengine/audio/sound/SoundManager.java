package org.andengine.audio.sound;

import java.util.ArrayList;

/**
 * Stand-in for the AndEngine engine (no registry serves it): keeps the sounds made for it.
 */
public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) {
		mSounds.add(pSound);
	}
}
