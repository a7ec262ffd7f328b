/*
 * Builds the main menu: a background, a play button that opens the stage scene, and a sound toggle
 * that saves the setting and starts or pauses the menu music. The constructor sets up the
 * background and music first, then creates the two buttons. Each button carries a string tag as
 * user data, and onAreaTouched uses that tag to tell them apart. The global Utility.flagSound
 * decides whether sounds play, and the toggle rewrites it together with the value saved through
 * the data manager. clearScene tears the scene down on the engine's update thread.
 */
package com.example.savethemouse.scene;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;
import com.example.savethemouse.manager.DataManager;
import com.example.savethemouse.manager.TextureManager;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnAreaTouchListener {
	
	// 멤버 참조 변수
	private AudioManager audioManager;
	private DataManager dataManager;
	
	
	
	public MainMenuScene(TextureManager textureManager, AudioManager audioManager, DataManager dataManager, GameActivity gameActivity) {
		super(textureManager, gameActivity);
		
		this.audioManager = audioManager;
		this.dataManager = dataManager;
		
		loadInitialData();
		
		addButton();
	}

	// 초기 데이터 설정
	private void loadInitialData() {
		// The stage scene's back button returns here with setScene(Constants.MENU_SCENE).
		super.setUserData(Constants.MENU_SCENE);
		
		// Must be set before addButton runs, since every sprite built there uses this buffer
		// manager.
		this.mVertexBufferObjectManager = this.gameActivity.getVertexBufferObjectManager();
		this.setOnAreaTouchListener(this);
		
		this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.menuBgRegion.deepCopy(), mVertexBufferObjectManager)));
		// Music starts only when sound is enabled, and the isPlaying check keeps an already
		// playing track from being started again when the menu is rebuilt.
		if (Utility.flagSound) {
			if(!audioManager.menuBgMusic.isPlaying())
				audioManager.menuBgMusic.play();
		}
	}
	
	// 버튼 추가.
	private final String USERDATA_PLAYGAME = "PLAYGAME";
	private final String USERDATA_SOUND = "SOUND";
	private void addButton() {
		// Centres the play button's first tile on x = 300; a tile 200 wide starts at 300 - 100 =
		// 200.
		float pX = 300 - textureManager.playBtnTileRegion.getWidth(0) * 0.5f;
		float pY = 600;
		AnimatedSprite playAnimatedSprite = new AnimatedSprite(pX, pY, textureManager.playBtnTileRegion.deepCopy(), mVertexBufferObjectManager);
		playAnimatedSprite.setUserData(USERDATA_PLAYGAME);
		registerTouchArea(playAnimatedSprite);
		attachChild(playAnimatedSprite);
		
		// Places the sound button flush against the bottom-right corner of the camera.
		pX = Constants.CAMERA_WIDTH - textureManager.soundTileRegion.getWidth(0);
		pY = Constants.CAMERA_HEIGHT - textureManager.soundTileRegion.getHeight(0);
		AnimatedSprite soundAnimatedSprite = new AnimatedSprite(pX, pY, textureManager.soundTileRegion.deepCopy(), mVertexBufferObjectManager);
		soundAnimatedSprite.setUserData(USERDATA_SOUND);
		registerTouchArea(soundAnimatedSprite);
		attachChild(soundAnimatedSprite);
		// Tile 1 is the sound-on look; onAreaTouched reads the tile index back to decide which way
		// to toggle, so it has to match flagSound here.
		if (Utility.flagSound)
			soundAnimatedSprite.setCurrentTileIndex(1);
	}
	
	@Override
	public void clearScene() {
		// Queues the teardown onto the engine's update thread so the scene graph isn't changed
		// while that thread walks it; the work runs later, not before clearScene returns.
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
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		if (pTouchArea instanceof AnimatedSprite) {
			final AnimatedSprite touchSprite = (AnimatedSprite) pTouchArea;
			String data = touchSprite.getUserData().toString(); 
			
			// The play button shows its pressed tile on the down event and switches scenes only on
			// release; move events fall through and return false.
			if (data.equals(USERDATA_PLAYGAME)) {
				if (pSceneTouchEvent.isActionDown()) {
					if (Utility.flagSound) audioManager.clickSound.play();
					touchSprite.setCurrentTileIndex(1);
					return true;
				} else if (pSceneTouchEvent.isActionUp()) {
					touchSprite.setCurrentTileIndex(0);
					gameActivity.setScene(Constants.STAGE_SCENE);
					return true;
				}
			} else if (data.equals(USERDATA_SOUND)) {
				if (pSceneTouchEvent.isActionDown()) {
					// The current tile is the toggle state: tile 0 means off, so this press turns
					// sound on, saves it, and restarts the music from the beginning.
					if (touchSprite.getCurrentTileIndex() == 0) {
						touchSprite.setCurrentTileIndex(1);
						dataManager.setSoundPlay(true);
						Utility.flagSound = true;
						audioManager.menuBgMusic.play();
						audioManager.menuBgMusic.seekTo(0);
						return true;
					} else {
						touchSprite.setCurrentTileIndex(0);
						dataManager.setSoundPlay(false);
						Utility.flagSound = false;
						audioManager.menuBgMusic.pause();
						return true;
					}
				}
			}
		}
		
		return false;
	}

}
