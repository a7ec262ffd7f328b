package org.andengine.audio.music;

import java.util.ArrayList;

/**
 * Stand-in for the AndEngine engine (no registry serves it): keeps the music made for it.
 */
public class MusicManager {
	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		mMusics.add(pMusic);
	}
}
