/*
 * Loads the game's two background music tracks and its sound effects from the app assets, all in
 * the constructor, and exposes them as public fields that other code plays directly. Music is read
 * from the music/ folder and sounds from sound/, both through the managers of the activity's
 * engine, so the engine must already exist when this object is built. If a load throws, the error
 * is only printed and every field after it stays null.
 */
package com.example.savethemouse.manager;

import com.example.savethemouse.GameActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Sound clickSound;
	public Sound cheeseSound;
	public Sound exitSound;
	public Sound completeSound;
	public Sound failSound;
	public Sound bubbleSound;
	public Sound currentSound;
	public Sound cannonInSound;
	public Sound cannonOutSound;
	public Sound doorSound;
	public Sound mouseOutSound;

	public Music gameBgMusic;
	public Music menuBgMusic;
	
	public AudioManager(GameActivity gameActivity) {
		/* Set the music and sound folder base paths */
		MusicFactory.setAssetBasePath("music/");
		// The factory base paths are static settings, so they must be set before the loads below.
		// They also stay in effect for any later factory call elsewhere.
		SoundFactory.setAssetBasePath("sound/");
		try {
			/* Load the game background music */
			gameBgMusic = MusicFactory.createMusicFromAsset(gameActivity.getEngine().getMusicManager(),
					gameActivity, "gamebgmusic.ogg");
			// Looping makes the track restart when it ends and play until it is stopped. The menu
			// track below is set up the same way.
			gameBgMusic.setLooping(true);
			/* Load the menu background music */
			menuBgMusic = MusicFactory.createMusicFromAsset(gameActivity.getEngine().getMusicManager(),
					gameActivity, "menubgmusic.ogg");
			menuBgMusic.setLooping(true);

			/* Load the sounds */
			clickSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "click.ogg");
			// Only the click sound gets a volume here. The other sounds keep whatever volume the
			// factory gives them.
			clickSound.setVolume(2);

			cheeseSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "cheese.ogg");

			exitSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "exitdoor.ogg");

			bubbleSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "bubble.ogg");

			currentSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "current.ogg");

			failSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "levelfail.ogg");

			completeSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "levelcomplete.ogg");

			cannonInSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "cannon.ogg");

			cannonOutSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "cannonfire.ogg");

			doorSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "door.ogg");

			mouseOutSound = SoundFactory.createSoundFromAsset(gameActivity
					.getEngine().getSoundManager(),
					gameActivity, "mouseout.ogg");

		} catch (final IllegalStateException e) {
			// Neither exception is rethrown, so construction still completes. Any sound or music
			// field not yet assigned when the failure happened is left null.
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}
}
