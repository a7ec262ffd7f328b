/*
 * Checks, under Robolectric, rules that GameTest's play-throughs rest on: what the first run
 * saves, how stars and the game-over screen's Next follow a result, what LevelManager returns, and
 * how far one physics update moves a body. Each test launches a fresh game through Play and lets
 * three seconds pass. Game-over cases skip playing: they write the level, stage and result into
 * Utility's static fields and switch straight to scene 5.
 */
package com.example.savethemouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.game.Child;
import com.example.savethemouse.manager.LevelManager;
import com.example.savethemouse.physics.MaxStepPhysicsWorld;

import java.util.ArrayList;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on: saved data, the game-over screen's Next, level defaults. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private final Play play = new Play();

	@Before
	public void start() {
		// Utility's flags are static and outlive earlier tests, so they are reset before launch,
		// which then sets flagSound from the saved PREF_SOUND.
		Utility.flagSound = true;
		Utility.isPlayLevelMusic = true;
		play.launch();
		play.waitSeconds(3);
	}

	@Test
	public void firstRunSeedsTheLevelsAndSoundOnOnce() {
		for (int level = 1; level <= 24; level++) {
			assertTrue(play.preferences().contains("PREF_STAR" + level));
			assertEquals(0, play.preferences().getInt("PREF_STAR" + level, -1));
		}
		assertTrue(play.preferences().getBoolean("PREF_SOUND", false));
		assertFalse(play.preferences().getBoolean("PREF_FIRST_RUN", true));

		// Edited values must survive a relaunch: star 1 stays 3 instead of being reseeded to 0,
		// and flagSound follows the saved false.
		play.preferences().edit().putInt("PREF_STAR1", 3).putBoolean("PREF_SOUND", false).commit();
		play.controller.pause().stop().destroy();
		play.launch();
		assertEquals(3, play.preferences().getInt("PREF_STAR1", 0));
		assertFalse(Utility.flagSound);
	}

	private void gameOver(final int pLevelId, final boolean pWin, final int pCheese) {
		Utility.levelId = pLevelId;
		// Six levels a stage, counted from 0: level 9 gives (9 - 1) / 6 = 1, level 6 gives 0 and
		// level 7 gives 1.
		Utility.stageId = (pLevelId - 1) / 6;
		Utility.winFlag = pWin;
		Utility.levelCheese = pCheese;
		play.activity.setScene(5);
		play.waitSeconds(0.1f);
	}

	@Test
	public void savedStarsOnlyRiseAndOnlyOnAWin() {
		// From 2 stars, a one-cheese win and a three-cheese loss both leave 2; only the
		// three-cheese win raises it.
		play.preferences().edit().putInt("PREF_STAR9", 2).commit();
		gameOver(9, true, 1);
		assertEquals(2, play.preferences().getInt("PREF_STAR9", 0));
		gameOver(9, false, 3);
		assertEquals(2, play.preferences().getInt("PREF_STAR9", 0));
		gameOver(9, true, 3);
		assertEquals(3, play.preferences().getInt("PREF_STAR9", 0));
	}

	@Test
	public void nextOpensTheFollowingLevelInItsStage() {
		// 440, 828 is Next; from level 6 it crosses into stage 1 and opens scene 4, and from level
		// 5 the stage stays 0.
		gameOver(6, true, 3);
		play.run("tap 440 828; wait 0.1");
		assertEquals(7, Utility.levelId);
		assertEquals(1, Utility.stageId);
		assertEquals(4, play.scene().getUserData());

		gameOver(5, true, 3);
		play.run("tap 440 828; wait 0.1");
		assertEquals(6, Utility.levelId);
		assertEquals(0, Utility.stageId);
	}

	@Test
	public void nextIsNotOfferedAfterTheLastLevelOrALoss() {
		gameOver(23, true, 3);
		assertNotNull(play.find("NEXT"));
		gameOver(24, true, 3);
		assertNull(play.find("NEXT"));
		gameOver(12, false, 0);
		assertNull(play.find("NEXT"));
		assertNotNull(play.find("REPLAY"));
	}

	@Test
	public void levelManagerDefaultsMissingAttributesAndKeepsItsListOnAMissingFile() {
		final LevelManager levelManager = new LevelManager(play.activity);
		// Before any load a missing file gives null; after level 13 has loaded, it gives back that
		// same list.
		assertNull(levelManager.loadLevel("xml/missing.xml"));

		final ArrayList<Child> level = levelManager.loadLevel("xml/level13.xml");
		final Child rat = level.get(0);
		assertEquals("RAT", rat.getType());
		assertEquals(0, rat.getRopeSegment());
		assertEquals(0, rat.getRotation(), 0);
		assertFalse(rat.isSmall());
		final Child cannon = level.get(3);
		assertEquals("CANNON", cannon.getType());
		assertEquals(80, cannon.getFromAngle(), 0);
		assertEquals(100, cannon.getToAngle(), 0);
		assertEquals(7, level.get(1).getRopeSegment());

		assertSame(level, levelManager.loadLevel("xml/missing.xml"));
	}

	@Test
	public void physicsWorldStepsOnceAFrameCappedAtOneStep() {
		final MaxStepPhysicsWorld world = new MaxStepPhysicsWorld(60, new Vector2(0, 10), false);
		final Body body = PhysicsFactory.createCircleBody(world, 0, 0, 16,
				BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(1, 0, 0, false));
		// 0.05 s is longer than a 1/60 s step, yet the expected fall from the origin is one step
		// of 1.25/60 ≈ 0.0208 s: 10 × 0.0208² ≈ 0.00434 m.
		world.onUpdate(0.05f);
		// One step of 1.25 / 60 s from rest: v = g * t, then y = v * t.
		final float step = 1.25f / 60;
		assertEquals(10 * step * step, body.getPosition().y, 1e-5f);
	}
}
