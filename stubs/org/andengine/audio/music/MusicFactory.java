package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the AndEngine engine (no registry serves it): makes music from an asset, which
 * must exist.
 */
public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager,
			final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		// Only checks that the asset opens; AndEngine prepares a media player from it.
		pContext.getAssets().open(path).close();
		final Music music = new Music(path);
		pMusicManager.add(music);
		return music;
	}
}
