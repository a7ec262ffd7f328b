/*
 * Reacts to Box2D contacts as they begin between the rat and other bodies, telling bodies apart by
 * the string user data of each. Touching cheese removes it with a star effect, and touching the
 * exit door passes the door's pixel position to the rat. Touching a door moves the rat to that
 * door's paired door and launches it, and touching electric current blackens the rat and schedules
 * the game-over scene. Body changes are deferred to the update thread, and the isThrow flag blocks
 * further door handling from a door contact until 0.25 s after the throw.
 */
package com.example.savethemouse.physics;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.game.StarParticle;
import com.example.savethemouse.manager.AudioManager;
import com.example.savethemouse.manager.TextureManager;
import com.example.savethemouse.object.Cheese;
import com.example.savethemouse.object.Door;
import com.example.savethemouse.object.Rat;
import com.example.savethemouse.scene.GameScene;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;

public class PhysicsListener implements ContactListener {

	private PhysicsWorld mPhysicsWorld;
	private ArrayList<Cheese> cheeseList;
	private ArrayList<Door> doorList;
	private Rat rat;
	/**
	 * True from a door contact until 0.25 s after the rat is thrown; while true, door contacts are
	 * ignored, so landing on the paired door does not send the rat straight back.
	 */
	private boolean isThrow;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private GameScene gameScene;
	private GameActivity gameActivity;

	public PhysicsListener(ArrayList<Cheese> cheeseList,
			ArrayList<Door> doorList, Rat rat, PhysicsWorld mPhysicsWorld,
			TextureManager textureManager, AudioManager audioManager,
			GameScene gameScene, GameActivity gameActivity) {
		this.gameScene = gameScene;
		this.gameActivity = gameActivity;
		this.mPhysicsWorld = mPhysicsWorld;
		this.cheeseList = cheeseList;
		this.doorList = doorList;
		this.rat = rat;
		this.textureManager = textureManager;
		this.audioManager = audioManager;
	}

	@Override
	public void beginContact(Contact contact) {
		final Body b1 = contact.getFixtureA().getBody();
		final Body b2 = contact.getFixtureB().getBody();

		// Every body in a contact needs non-null user data, since toString is called on it; each
		// pair below is tested in both orders because either body can be fixture A.
		String userData1 = b1.getUserData().toString();
		String userData2 = b2.getUserData().toString();

		if ((userData1.equals(Constants.USERDATA_CHEESE) && userData2.equals(Constants.USERDATA_RAT))
				|| (userData1.equals(Constants.USERDATA_RAT) && userData2.equals(Constants.USERDATA_CHEESE))) {
			if (userData1.equals(Constants.USERDATA_CHEESE))
				removeCheese(b1);
			else
				removeCheese(b2);
		} else if ((userData1.equals(Constants.USERDATA_EXIT_DOOR) && userData2.equals(Constants.USERDATA_RAT))
				|| (userData1.equals(Constants.USERDATA_RAT) && userData2.equals(Constants.USERDATA_EXIT_DOOR))) {
			if (userData1.equals(Constants.USERDATA_EXIT_DOOR))
				rat.removeRatBody(meterToPixel(b1.getPosition().x),
						meterToPixel(b1.getPosition().y));
			else
				rat.removeRatBody(meterToPixel(b2.getPosition().x),
						meterToPixel(b2.getPosition().y));
		} else if ((userData1.equals(Constants.USERDATA_DOOR) && userData2.equals(Constants.USERDATA_RAT))
				|| (userData1.equals(Constants.USERDATA_RAT) && userData2.equals(Constants.USERDATA_DOOR))) {
			if (!isThrow) {
				if (Utility.flagSound)
					audioManager.doorSound.play();
				if (userData1.equals(Constants.USERDATA_DOOR))
					exitFromDoor(b1);
				else
					exitFromDoor(b2);
				// Set here rather than inside the deferred runnable, so door contacts reported
				// before that runnable runs are already ignored.
				isThrow = true;
			}
		} else if ((userData1.equals(Constants.USERDATA_ELECTRIC_CURRENT) && userData2
				.equals(Constants.USERDATA_RAT))
				|| (userData1.equals(Constants.USERDATA_RAT) && userData2
						.equals(Constants.USERDATA_ELECTRIC_CURRENT))) {
			// The rat is stopped and painted black before the game-over delay begins.
			Utility.isBlack = true;
			rat.setColor(0, 0, 0);
			rat.getRatBody().setLinearVelocity(0, 0);
			gameOver();
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	/**
	 * Converts Box2D meters to scene pixels at 32 pixels per meter, e.g. 2.5 m becomes 80 px.
	 */
	private float meterToPixel(final float pMeterValue) {
		return pMeterValue * 32f;
	}

	/**
	 * Sound and clearing winFlag happen on every call, but the timer is registered only while
	 * gameComplete is false; after 1.5 s it sets gameComplete and shows the game-over scene, which
	 * reads winFlag to choose the fail screen.
	 */
	private void gameOver() {
		if (Utility.flagSound)
			audioManager.currentSound.play();
		Utility.winFlag = false;
		if (!Utility.gameComplete) {
			gameScene.registerUpdateHandler(new TimerHandler(1.5f,
					new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							Utility.gameComplete = true;
							gameScene.unregisterUpdateHandler(pTimerHandler);
							gameActivity.setScene(Constants.GAME_OVER_SCENE);
						}
					}));
		}
	}

	private void exitFromDoor(final Body doorBody) {
		// Deferred because Box2D locks the world during a step, and this contact callback runs
		// inside that step.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// doors are paired: even index links to the next, odd to the previous
				for (int i = 0; i < doorList.size(); i++) {
					if (doorList.get(i).getDoorBody().equals(doorBody)) {
						// Example: touching the door at index 2 sends the rat to index 3, and
						// touching index 3 sends it to index 2.
						if (i % 2 == 0) {
							final Body body = doorList.get(i + 1)
									.getDoorBody();
							throwRat(body);
							break;
						} else {
							final Body body = doorList.get(i - 1)
									.getDoorBody();
							throwRat(body);
							break;
						}
					}
				}
			}
		});
	}

	private void throwRat(final Body body) {
		// Only the position changes; the rat keeps its own angle.
		rat.getRatBody().setTransform(body.getPosition(),
				rat.getRatBody().getAngle());
		final float angle = body.getAngle();
		final Vector2 velocity = Vector2Pool.obtain();
		// Launch speed 10 along the door's angle with y negated: angle 0 gives (10, 0) and angle
		// π/2 gives (0, -10).
		velocity.set(
				10.0f * FloatMath.cos(angle),
				-10.0f * FloatMath
						.sin(angle));
		rat.getRatBody().setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);

		// Clears isThrow after 0.25 s, giving the rat time to leave the target door before door
		// contacts count again.
		gameScene.registerUpdateHandler(new TimerHandler(0.25f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						isThrow = false;
						gameScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}

	private void removeCheese(final Body body) {
		if (Utility.flagSound)
			audioManager.cheeseSound.play();
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				for (final Cheese cheese : cheeseList) {
					// Matched by body because the contact only supplies bodies; levelCheese counts
					// cheese eaten, which GameOverScene later stores as the level's stars.
					if (cheese.getCheeseBody().equals(body)) {
						Utility.levelCheese++;
						addStarParticle(cheese.getX(), cheese.getY());
						mPhysicsWorld.destroyBody(body);
						cheese.detachSelf();
						// The loop breaks right after the removal, so iteration does not continue
						// over the changed list.
						cheeseList.remove(cheese);
						break;
					}
				}
			}
		});
	}

	/**
	 * Shows a star effect where the cheese was and detaches it again after one second.
	 */
	private void addStarParticle(float pX, float pY) {
		final StarParticle starParticle = new StarParticle(pX, pY,
				textureManager.starParticleRegion.deepCopy(),
				gameActivity.getVertexBufferObjectManager());
		gameScene.attachChild(starParticle);
		gameScene.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						gameScene.detachChild(starParticle);
						gameScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
}
