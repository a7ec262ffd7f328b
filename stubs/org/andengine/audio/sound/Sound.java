package org.andengine.audio.sound;

import android.util.Log;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a sound effect that sounds nothing;
 * each play logs a line naming the file.
 */
public class Sound {
	private final String mAssetPath;
	private float mVolume = 1;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + mAssetPath);
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}
}
