/*
 * Builds the end-of-level screen from global state in Utility, read once at construction: winFlag
 * picks the complete or fail background and sound, and a win raises the stored star count to
 * levelCheese. Back, replay and, after a win below level 24, next buttons are tagged with user
 * data. Pressing a button enlarges it, and releasing it restores the size and switches scene by
 * its tag. A move event anywhere resets the last pressed button's scale through the scene touch
 * listener.
 */
package com.example.savethemouse.scene;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;
import com.example.savethemouse.manager.DataManager;
import com.example.savethemouse.manager.TextureManager;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class GameOverScene extends BaseScene implements IOnAreaTouchListener,
		IOnSceneTouchListener {

	private Sprite touchSprite;
	/**
	 * Tags stored as user data on the buttons and compared in onAreaTouched to pick the action.
	 */
	private final String USERDATA_BACK = "BACK", USERDATA_NEXT = "NEXT",
			USERDATA_REPLAY = "REPLAY";
	private AudioManager audioManager;
	private DataManager dataManager;

	public GameOverScene(TextureManager textureManager,
			AudioManager audioManager, DataManager dataManager,
			GameActivity gameActivity) {
		super(textureManager, gameActivity);
		this.audioManager = audioManager;
		this.dataManager = dataManager;
		loadInitialData();
		addButton();
	}

	private void loadInitialData() {
		setUserData(Constants.GAME_OVER_SCENE);
		mVertexBufferObjectManager = gameActivity.getVertexBufferObjectManager();
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);
		// Centers the background horizontally on x = 300; e.g. a region 400 wide gives x = 100.
		float bgSpriteX = 300f - (textureManager.levelCompleteBgRegion.getWidth() * 0.5f);
		float bgSpriteY = 100;
		if (Utility.winFlag) {
			if (Utility.flagSound)
				audioManager.completeSound.play();
			// Stored stars only ever rise: stored 2 with 3 cheese eaten stores 3, stored 3 with 1
			// eaten keeps 3.
			if (dataManager.getLevelStar() < Utility.levelCheese)
				dataManager.setLevelStar(Utility.levelCheese);
			Sprite levelComplete = new Sprite(bgSpriteX, bgSpriteY,
					textureManager.levelCompleteBgRegion.deepCopy(),
					mVertexBufferObjectManager);
			levelComplete.setScale(0.7f);
			setBackground(new SpriteBackground(levelComplete));
		} else {
			if (Utility.flagSound)
				audioManager.failSound.play();
			Sprite levelFail = new Sprite(bgSpriteX, bgSpriteY,
					textureManager.levelFailBgRegion.deepCopy(),
					mVertexBufferObjectManager);
			levelFail.setScale(0.7f);
			setBackground(new SpriteBackground(levelFail));
		}
	}

	private void addButton() {
		float spriteX = 80f;
		float spriteY = 768;

		Sprite back_btn = new Sprite(spriteX, spriteY,
				textureManager.backBtnRegion.deepCopy(),
				mVertexBufferObjectManager);
		registerTouchArea(back_btn);
		back_btn.setUserData(USERDATA_BACK);
		attachChild(back_btn);

		// Buttons step by 1.25 times the back button's width; with width 100 they sit at x 80, 205
		// and 330.
		spriteX += (back_btn.getWidth() * 1.25f);

		Sprite replay_btn = new Sprite(spriteX, spriteY,
				textureManager.restartBtnRegion.deepCopy(),
				mVertexBufferObjectManager);
		registerTouchArea(replay_btn);
		replay_btn.setUserData(USERDATA_REPLAY);
		attachChild(replay_btn);

		// Next appears only after a win and only while levelId is below 24.
		if (Utility.winFlag && Utility.levelId < 24) {
			spriteX += (back_btn.getWidth() * 1.25f);
			// the "next" button reuses the back arrow, mirrored
			Sprite next_btn = new Sprite(spriteX, spriteY,
					textureManager.backBtnRegion.deepCopy(),
					mVertexBufferObjectManager);
			next_btn.setFlippedHorizontal(true);
			registerTouchArea(next_btn);
			next_btn.setUserData(USERDATA_NEXT);
			attachChild(next_btn);
		}
	}

	@Override
	public void clearScene() {
		// Teardown runs on the update thread so children, modifiers, touch areas and handlers are
		// not removed in the middle of a frame.
		gameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pTouchArea instanceof Sprite) {
			touchSprite = (Sprite) pTouchArea;
			// Down enlarges the button and plays the click; the action itself waits for the up
			// event on the same button.
			if (pSceneTouchEvent.isActionDown()) {
				touchSprite.setScale(1.1f);
				if (Utility.flagSound)
					audioManager.clickSound.play();
				return true;
			} else if (pSceneTouchEvent.isActionUp()) {
				touchSprite.setScale(1f);
				String userData = touchSprite.getUserData().toString();
				if (userData.equals(USERDATA_BACK))
					gameActivity.setScene(Constants.LEVEL_SELECT_SCENE);
				else if (userData.equals(USERDATA_REPLAY))
					gameActivity.setScene(Constants.GAME_SCENE);
				else if (userData.equals(USERDATA_NEXT)) {
					// Advances the level and sets the stage to levelId / 6 unless the new id is a
					// multiple of 6: 7 becomes 8 with stage 1, while 5 becomes 6 and leaves the
					// stage as it was.
					Utility.levelId++;
					if (Utility.levelId % 6 != 0)
						Utility.stageId = Utility.levelId / 6;
					gameActivity.setScene(Constants.GAME_SCENE);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A move anywhere in the scene returns the last pressed button to normal size, so a press
		// dragged off a button does not leave it enlarged.
		if (pSceneTouchEvent.isActionMove()) {
			if (touchSprite != null)
				touchSprite.setScale(1f);
			return true;
		}
		return false;
	}

}
