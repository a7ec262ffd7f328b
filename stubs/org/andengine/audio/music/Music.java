package org.andengine.audio.music;

import android.util.Log;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a music track whose state is kept
 * but which sounds nothing; each play and pause logs a line naming the file.
 */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mLooping;
	private int mPosition;

	Music(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		mPlaying = true;
		Log.i("Music", "play " + mAssetPath);
	}

	public void pause() {
		mPlaying = false;
		Log.i("Music", "pause " + mAssetPath);
	}

	/**
	 * Only stores the position; AndEngine's Music seeks its media player.
	 */
	public void seekTo(final int pMilliseconds) {
		mPosition = pMilliseconds;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
