/*
 * Hosts the game on AndEngine: it sets up a fixed-portrait camera scaled to the display's ratio,
 * loads the loading texture, the sound setting and audio, then starts on a loading scene. setScene
 * swaps screens by clearing the current scene and installing a new one built from the shared
 * texture, audio and data managers. The back key reads the current scene's user data as its id and
 * picks the scene to go to. Pause and resume stop and restart background music, using Utility's
 * static flags to choose the track.
 */
package com.example.savethemouse;

import android.view.Display;
import android.view.KeyEvent;

import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;
import com.example.savethemouse.manager.DataManager;
import com.example.savethemouse.manager.TextureManager;
import com.example.savethemouse.scene.BaseScene;
import com.example.savethemouse.scene.GameOverScene;
import com.example.savethemouse.scene.GameScene;
import com.example.savethemouse.scene.LevelSelectScene;
import com.example.savethemouse.scene.LoadingScene;
import com.example.savethemouse.scene.MainMenuScene;
import com.example.savethemouse.scene.StageScene;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity {
	private Camera mCamera;
	private BaseScene mScene;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;

	@Override
	public EngineOptions onCreateEngineOptions() {
		/* Create the Camera. */
		mCamera = new Camera(0f, 0f,
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);

		// The ratio policy takes the physical display size, so the camera keeps its 600 by 1024
		// aspect ratio on screens of other shapes.
		Display display = getWindowManager().getDefaultDisplay();

		/* Create the EngineOptions. */
		EngineOptions engineOptions = new EngineOptions(
				true, 
				ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(display.getWidth(),
						display.getHeight()), mCamera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		// Load sounds and images
		textureManager = new TextureManager(this);
		// The loading scene built in onCreateScene receives this manager, so its texture is loaded
		// here ahead of the other managers.
		textureManager.loadLoadingTexture();
		dataManager = new DataManager(this);
		// The setting is copied into the static flag, which onPause and onResume check before
		// touching music.
		Utility.flagSound = dataManager.isSoundPlay();
		audioManager = new AudioManager(this);
	}

	@Override
	protected Scene onCreateScene() {
		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	public void setScene(int scene_id) {
		// The outgoing scene is cleared first. For LOADING_SCENE and unknown ids no new scene is
		// built, so the same, now cleared, scene is handed back to the engine.
		mScene.clearScene();
		switch (scene_id) {
		case Constants.LOADING_SCENE:
			break;
		case Constants.MENU_SCENE:
			mScene = new MainMenuScene(textureManager,
					audioManager, dataManager, this);
			break;
		case Constants.STAGE_SCENE:
			mScene = new StageScene(textureManager,
					audioManager, dataManager, this);
			break;
		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager,
					audioManager, dataManager, this);
			break;
		case Constants.GAME_SCENE:
			mScene = new GameScene(textureManager, audioManager, this);
			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager,
					audioManager, dataManager, this);
			break;
		default:
			break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Each scene's user data must render as its integer scene id, otherwise parseInt
			// throws a NumberFormatException.
			int sceneID = Integer.parseInt(mScene.getUserData().toString());
			switch (sceneID) {
			case Constants.LOADING_SCENE:
				return true;
			case Constants.MENU_SCENE:
				finish();
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.STAGE_SCENE:
				setScene(Constants.MENU_SCENE);
				break;
			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.STAGE_SCENE);
				break;
			case Constants.GAME_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			case Constants.GAME_OVER_SCENE:
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			default:
				break;
			}
			// Back is consumed for every scene id, including unknown ones; other keys and non-down
			// actions return false.
			return true;
		}
		return false;
	}

	public Scene getScene() {
		return mScene;
	}

	@Override
	protected void onPause() {
		if (Utility.flagSound && (mScene != null)) {
			// Leaving from the game scene sets the flag false, so onResume restarts the game
			// track; from any other scene it is true and the menu track restarts.
			if (mScene.getUserData().equals(Constants.GAME_SCENE)) {
				Utility.isPlayLevelMusic = false;
			} else {
				Utility.isPlayLevelMusic = true;
			}
			audioManager.gameBgMusic.pause();
			audioManager.menuBgMusic.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The managers stay null until onCreateResources runs, so a resume before then skips the
		// music.
		if ((audioManager != null) && Utility.flagSound
				&& (dataManager != null)) {
			if (Utility.isPlayLevelMusic) {
					audioManager.menuBgMusic.play();
			} else {
					audioManager.gameBgMusic.play();
			}
		}
		System.gc();
		super.onResume();
	}
}
