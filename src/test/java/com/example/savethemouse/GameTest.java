/*
 * Plays the game under Robolectric as a player would, one test per feature. It uses Play's move
 * scripts of taps, swipes, back presses and waits that advance the main looper so the engine's
 * frames and timers run. Screens are told apart by the scene's Integer user data: 0 loading, 1
 * menu, 2 stage screen, 3 level screen, 4 a level, 5 game over. Entities are found by tags such as
 * RAT or NEXT, and music by the last Music log line. Later tests jump into a level by setting
 * Utility's level and stage and switching to scene 4.
 */
package com.example.savethemouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.savethemouse.common.Utility;
import com.example.savethemouse.object.Rat;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** One short test a job, driven as a player would through the start's moves. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Play play = new Play();

	@Before
	public void start() {
		Utility.flagSound = true;
		Utility.isPlayLevelMusic = true;
		play.launch();
	}

	private int sceneId() {
		return (Integer) play.scene().getUserData();
	}

	private String lastMusic() {
		final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Music");
		// Empty when nothing was logged under Music, else the newest message, such as play
		// music/menubgmusic.ogg.
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}

	/** From the start, through the menu and the stage screen, to the first stage's level screen. */
	private void openLevelScreen() {
		// 300, 660 is the menu's play button and 300, 470 the first stage, judging by the scenes
		// they open.
		play.run("wait 3; tap 300 660; wait 1; tap 300 470; wait 1");
	}

	@Test
	public void startShowsLoadingThenMenu() {
		play.waitSeconds(1);
		assertEquals(0, sceneId());
		assertEquals("LOADING...", ((Text) play.scene().getChildByIndex(0)).getText().toString());
		play.waitSeconds(1.5f);
		assertEquals(1, sceneId());
	}

	@Test
	public void menuPlayOpensStageScreen() {
		play.run("wait 3; tap 300 660; wait 0.1");
		assertEquals(2, sceneId());
	}

	@Test
	public void soundButtonIsSavedAndReadBackAtStart() {
		// 552, 976 is the sound button: its tile 0 goes with paused music and PREF_SOUND saved as
		// false.
		play.run("wait 3; tap 552 976");
		assertEquals(0, ((AnimatedSprite) play.find("SOUND")).getCurrentTileIndex());
		assertEquals("pause music/menubgmusic.ogg", lastMusic());
		assertFalse(play.preferences().getBoolean("PREF_SOUND", true));

		play.controller.pause().stop().destroy();
		// Reset so that only the saved preference can turn the sound off after relaunch.
		Utility.flagSound = true;
		play.launch();
		play.waitSeconds(3);
		assertEquals(1, sceneId());
		assertEquals(0, ((AnimatedSprite) play.find("SOUND")).getCurrentTileIndex());
		assertEquals("pause music/menubgmusic.ogg", lastMusic());

		play.run("tap 552 976");
		assertEquals("play music/menubgmusic.ogg", lastMusic());
		assertTrue(play.preferences().getBoolean("PREF_SOUND", false));
	}

	@Test
	public void stageScreenShowsTotalsPagesAndOpensStages() {
		play.waitSeconds(3);
		// Stages hold levels 1 to 6 and 7 to 12, so page one totals level 6's 3 stars and page two
		// level 7's 2, each out of 6 × 3 = 18.
		play.preferences().edit().putInt("PREF_STAR6", 3).putInt("PREF_STAR7", 2).commit();
		play.run("tap 300 660; wait 0.5");
		final IEntity firstPage = play.scene().getChildByIndex(3);
		assertEquals("3 / 18", ((Text) firstPage.getChildByIndex(3)).getText().toString());
		assertEquals("2 / 18",
				((Text) play.scene().getChildByIndex(4).getChildByIndex(3)).getText().toString());
		assertFalse(play.find("PREV").isVisible());

		// 542, 898 slides the pages 600 px left per tap; three taps reach -1800, and a fourth,
		// with NEXT hidden, moves nothing.
		play.run("tap 542 898; wait 1");
		assertEquals(-600, firstPage.getX(), 0.5f);
		assertTrue(play.find("PREV").isVisible());
		play.run("tap 542 898; wait 1; tap 542 898; wait 1");
		assertFalse(play.find("NEXT").isVisible());
		play.run("tap 542 898; wait 1");
		assertEquals(-1800, firstPage.getX(), 0.5f);

		play.run("tap 300 470; wait 0.1");
		assertEquals(3, sceneId());
		// The fourth stage's level screen starts at level 19, as (19 - 1) / 6 = 3.
		assertEquals(19, play.scene().getChildByIndex(0).getUserData());
		play.run("back; wait 0.1; back; wait 0.1");
		assertEquals(1, sceneId());
	}

	@Test
	public void levelScreenShowsStarsAndOpensLevels() {
		play.waitSeconds(3);
		play.preferences().edit().putInt("PREF_STAR1", 2).commit();
		play.run("tap 300 660; wait 1; tap 300 470; wait 1");
		assertEquals(3, sceneId());
		final Scene scene = play.scene();
		assertEquals(1, scene.getChildByIndex(0).getUserData());
		assertEquals(0, ((AnimatedSprite) scene.getChildByIndex(1)).getCurrentTileIndex());
		assertEquals(0, ((AnimatedSprite) scene.getChildByIndex(2)).getCurrentTileIndex());
		assertEquals(1, ((AnimatedSprite) scene.getChildByIndex(3)).getCurrentTileIndex());
		// Level 6 at child 20 fits four children a level: 4 × (6 - 1) = 20.
		assertEquals(6, scene.getChildByIndex(20).getUserData());

		play.run("tap 70 70; wait 0.1");
		assertEquals(2, sceneId());
		// 70, 70 is the back button; 400, 419 opens level 3.
		play.run("tap 300 470; wait 1; tap 400 419; wait 0.1");
		assertEquals(4, sceneId());
		assertEquals(3, Utility.levelId);
	}

	@Test
	public void swipeCutsTheRopeAndTheMouseWinsThroughTheCheese() {
		openLevelScreen();
		play.run("tap 298 165; wait 2.5");
		assertEquals(1, Utility.levelId);
		// A 200 px swipe at y 220 crosses level 1's rope in ten 20 px moves, and five seconds
		// leave time for the win and the save.
		play.run("swipe 200 220 400 220; wait 5");
		assertEquals(5, sceneId());
		assertTrue(Utility.winFlag);
		assertEquals(3, play.preferences().getInt("PREF_STAR1", 0));
		assertNotNull(play.find("NEXT"));

		play.run("tap 440 828; wait 0.1");
		assertEquals(4, sceneId());
		assertEquals(2, Utility.levelId);
	}

	@Test
	public void mouseFallingOffTheScreenLosesAndKeepsTheStars() {
		openLevel(20);
		// The stars are saved after the level opens, so the 2 that remain show that a loss writes
		// no stars.
		play.preferences().edit().putInt("PREF_STAR20", 2).commit();
		play.run("wait 0.5; swipe 200 80 300 80; wait 4");
		assertEquals(5, sceneId());
		assertFalse(Utility.winFlag);
		assertFalse(Utility.isBlack);
		assertNull(play.find("NEXT"));
		assertEquals(2, play.preferences().getInt("PREF_STAR20", 0));
	}

	/** Opens a level as the level screen does, and lets its cover slide away. */
	private Rat openLevel(final int pLevelId) {
		// Waiting first lets the start reach the menu before scene 4 is forced; the cast gives
		// null when no RAT is found.
		play.waitSeconds(3);
		Utility.levelId = pLevelId;
		Utility.stageId = (pLevelId - 1) / 6;
		play.activity.setScene(4);
		play.waitSeconds(1.6f);
		return (Rat) play.find("RAT");
	}

	@Test
	public void bubbleCatchesTheMouseAndATapPopsIt() {
		final Rat rat = openLevel(7);
		play.run("swipe 200 120 400 120; wait 1.1");
		assertNotNull(rat.getBubble());
		final float caughtY = rat.getY();
		// The tap pops the bubble: the bubble leaves the scene and the mouse drops more than 20 px
		// in 0.8 s.
		play.run("tap 308 505; wait 0.8");
		assertNull(rat.getBubble());
		assertNull(play.find("BUBBLE"));
		assertTrue(rat.getY() > caughtY + 20);
	}

	@Test
	public void cannonCatchesTheMouseAndATapFiresIt() {
		final Rat rat = openLevel(13);
		play.run("swipe 200 100 400 100; wait 1");
		// Inside the cannon the mouse is hidden and holds its y within 0.5 px; the tap at 280, 450
		// shows it and moves it over 30 px.
		assertFalse(rat.isVisible());
		final float caughtY = rat.getY();
		play.run("wait 0.3");
		assertEquals(caughtY, rat.getY(), 0.5f);
		play.run("tap 280 450; wait 0.2");
		assertTrue(rat.isVisible());
		assertTrue(rat.getY() > caughtY + 30);
	}

	@Test
	public void blowerTapPushesTheMouse() {
		final Rat rat = openLevel(14);
		play.run("swipe 140 100 300 100; wait 0.3");
		final float fallingX = rat.getX();
		play.run("tap 80 400; wait 0.3");
		assertTrue(rat.getX() > fallingX + 30);
	}

	@Test
	public void wheelAddsARopeWhenTheMouseMeetsIt() {
		final Rat rat = openLevel(8);
		play.run("swipe 140 100 300 100; wait 3");
		int bolts = 0;
		// Counts direct scene children tagged BOLT; two of them, with the level still running and
		// the mouse near y 507, show that the wheel's rope holds it.
		for (int i = 0; i < play.scene().getChildCount(); i++) {
			bolts += "BOLT".equals(play.scene().getChildByIndex(i).getUserData()) ? 1 : 0;
		}
		assertEquals(2, bolts);
		assertEquals(4, sceneId());
		assertEquals(507, rat.getY(), 30);
	}

	@Test
	public void doorThrowsTheMouseOutOfItsPartner() {
		final Rat rat = openLevel(19);
		play.run("swipe 140 100 300 100; wait 0.9");
		assertEquals(400, rat.getX(), 5);
	}

	@Test
	public void electricCurrentTurnsTheMouseBlackAndLoses() {
		openLevel(22);
		play.run("wait 1; swipe 240 80 320 80; wait 1");
		assertTrue(Utility.isBlack);
		play.waitSeconds(2);
		assertEquals(5, sceneId());
		assertFalse(Utility.winFlag);
	}

	@Test
	public void restartAndBackButtonsInTheLevel() {
		openLevelScreen();
		play.run("tap 298 165; wait 2");
		final Scene level = play.scene();
		play.run("tap 528 65; wait 0.1");
		assertEquals(4, sceneId());
		// Restart builds a new scene rather than resetting the old one.
		assertNotSame(level, play.scene());
		play.run("wait 2; tap 70 70; wait 0.1");
		assertEquals(3, sceneId());
	}

	@Test
	public void backKeyOnEachScreen() {
		// Back does nothing on loading, steps one screen toward the menu elsewhere, returns from
		// game over to the level screen, and finishes the activity on the menu.
		play.run("back");
		assertEquals(0, sceneId());
		play.run("wait 3; tap 300 660; wait 0.1; back");
		assertEquals(1, sceneId());
		play.run("tap 300 660; wait 1; tap 300 470; wait 0.1; back");
		assertEquals(2, sceneId());
		play.run("tap 300 470; wait 1; tap 298 165; wait 0.1; back");
		assertEquals(3, sceneId());
		Utility.winFlag = false;
		play.activity.setScene(5);
		play.run("back");
		assertEquals(3, sceneId());
		play.run("back; back");
		assertEquals(1, sceneId());
		play.run("back");
		assertTrue(play.activity.isFinishing());
	}

	@Test
	public void pauseAndResumeRestartTheRightMusic() {
		play.run("wait 3; pause");
		assertEquals("pause music/menubgmusic.ogg", lastMusic());
		play.run("resume");
		assertEquals("play music/menubgmusic.ogg", lastMusic());
		play.run("tap 300 660; wait 1; tap 300 470; wait 1; tap 298 165; wait 0.1; pause");
		// In a level, pausing is expected to log the menu track and resuming to log the game
		// track.
		assertEquals("pause music/menubgmusic.ogg", lastMusic());
		play.run("resume");
		assertEquals("play music/gamebgmusic.ogg", lastMusic());
	}
}
