/*
 * Runs the game's activity under Robolectric for GameTest and GameRulesTest and for its own play
 * test, which runs the script in the play system property or, by default, waits three seconds and
 * prints the screen. launch builds a fresh GameActivity, and run splits a script on ';' and
 * performs each move in order. Every wait advances the main looper's clock, which is what lets the
 * engine's frames, timers and posted work run. Touches and back presses go straight to the
 * activity's dispatch methods.
 */
package com.example.savethemouse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the game in Robolectric, its Android host, and makes the moves given in
 * -Dplay, separated by ';': wait S, tap X Y, swipe X1 Y1 X2 Y2, back, pause, resume, show.
 * The tests drive the game through the same moves.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * About one frame at 60 frames a second.
	 */
	private static final long FRAME_MILLISECONDS = 16;

	/**
	 * Set by launch and replaced on relaunch; tests use the controller to pause, stop and destroy.
	 */
	ActivityController<GameActivity> controller;
	GameActivity activity;

	@Test
	public void play() {
		// Prints Robolectric's captured log lines, such as the Music ones, to the console.
		ShadowLog.stream = System.out;
		launch();
		run(System.getProperty("play", "wait 3; show"));
	}

	/** The scene shown. */
	Scene scene() {
		return activity.getEngine().getScene();
	}

	SharedPreferences preferences() {
		return activity.getPreferences(Context.MODE_PRIVATE);
	}

	/** The first entity of the scene with this user data, or null. */
	IEntity find(final Object pUserData) {
		// Looks only at direct children of the scene; equals lets a String tag or an Integer id
		// match, and a null argument throws once the scene has a child.
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (pUserData.equals(scene().getChildByIndex(i).getUserData())) {
				return scene().getChildByIndex(i);
			}
		}
		return null;
	}

	void launch() {
		// setup runs create, start, postCreate, resume and visible, so the game is showing when
		// launch returns.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	void run(final String pMoves) {
		for (final String move : pMoves.split(";")) {
			// "tap 300 660" splits into tap, 300 and 660. A final ';' is dropped by split, but an
			// empty move between two ';' or a missing or non-numeric argument throws.
			final String[] word = move.trim().split("\\s+");
			switch (word[0]) {
			case "wait":
				waitSeconds(Float.parseFloat(word[1]));
				break;
			case "tap":
				tap(number(word[1]), number(word[2]));
				break;
			case "swipe":
				swipe(number(word[1]), number(word[2]), number(word[3]), number(word[4]));
				break;
			case "back":
				back();
				break;
			case "pause":
				controller.pause();
				break;
			case "resume":
				controller.resume();
				break;
			case "show":
				System.out.print(show());
				break;
			default:
				throw new IllegalArgumentException("Unknown move: " + move);
			}
		}
	}

	private static float number(final String pWord) {
		return Float.parseFloat(pWord);
	}

	/** Advances the main looper's clock, so that the engine's frames run. */
	void waitSeconds(final float pSeconds) {
		// Truncated to whole milliseconds: 0.1 s waits 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	void touch(final int pAction, final float pX, final float pY) {
		final long now = SystemClock.uptimeMillis();
		// The event is recycled after dispatch, so nothing may keep it.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX, pY, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(final float pX, final float pY) {
		// No time passes between down and up, so no frame runs between them.
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	/** Down at the first point, moves of at most 20 px with a frame between, up at the second. */
	void swipe(final float pX1, final float pY1, final float pX2, final float pY2) {
		touch(MotionEvent.ACTION_DOWN, pX1, pY1);
		// A 200 px straight swipe gives 200 / 20 = 10 moves of 20 px; a zero-length one gives
		// none, so down, one frame, up.
		final int steps = (int) Math.ceil(Math.hypot(pX2 - pX1, pY2 - pY1) / 20);
		for (int i = 1; i <= steps; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLISECONDS));
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / steps,
					pY1 + (pY2 - pY1) * i / steps);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLISECONDS));
		touch(MotionEvent.ACTION_UP, pX2, pY2);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The screen as text: the scene, its background, then each entity under its parent. */
	String show() {
		final Scene scene = scene();
		final StringBuilder text = new StringBuilder("scene " + scene.getUserData() + " "
				+ name(scene) + ", background "
				+ (scene.getBackground() == null ? "none" : line(scene.getBackground().getSprite()))
				+ "\n");
		showChildren(scene, "  ", text);
		return text.toString();
	}

	private static void showChildren(final IEntity pParent, final String pIndent,
			final StringBuilder pText) {
		for (int i = 0; i < pParent.getChildCount(); i++) {
			final IEntity child = pParent.getChildByIndex(i);
			pText.append(pIndent).append(line(child)).append("\n");
			showChildren(child, pIndent + "  ", pText);
		}
	}

	private static String line(final IEntity pEntity) {
		// Reads like Sprite RAT 300,120 64x64 hidden tile 0, with position and size rounded.
		String line = name(pEntity) + " " + pEntity.getUserData() + " "
				+ Math.round(pEntity.getX()) + "," + Math.round(pEntity.getY()) + " "
				+ Math.round(pEntity.getWidth()) + "x" + Math.round(pEntity.getHeight());
		if (!pEntity.isVisible()) {
			line += " hidden";
		}
		if (pEntity instanceof AnimatedSprite) {
			line += " tile " + ((AnimatedSprite) pEntity).getCurrentTileIndex();
		}
		if (pEntity instanceof Text) {
			line += " \"" + ((Text) pEntity).getText() + "\"";
		}
		return line;
	}

	private static String name(final Object pObject) {
		Class<?> type = pObject.getClass();
		// Anonymous subclasses have an empty simple name, so the loop climbs to the first named
		// superclass, such as Sprite for new Sprite(...) { }.
		while (type.getSimpleName().isEmpty()) {
			type = type.getSuperclass();
		}
		return type.getSimpleName();
	}
}
