/*
 * Shows a loading screen with a background and text, then after a two-second timer loads every
 * texture group and switches to the menu scene.
 */
package com.example.savethemouse.scene;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.manager.TextureManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * This class is used to load texture before all.
 *
 */
public class LoadingScene extends BaseScene{

	//constructor
	public LoadingScene(final TextureManager textureManager,final GameActivity gameActivity) {
		
		super(textureManager, gameActivity);
		setUserData(Constants.LOADING_SCENE);
		final Sprite bgSprite = new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,textureManager.menuBgRegion.deepCopy(),gameActivity.getVertexBufferObjectManager());
		setBackground(new SpriteBackground(bgSprite));
		
		final String loadingText = "LOADING...";
		// Moves the text left by 15 per character; "LOADING..." has 10 characters, so it starts at
		// x 150.
		float pX = 300 - (15 * loadingText.length());
		final Text maintxt = new Text(pX, 600, textureManager.loadingFont,loadingText, mVertexBufferObjectManager);
		attachChild(maintxt);
		
		// The callback unregisters its own handler, so texture loading and the scene switch happen
		// once.
		this.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() 
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				// All textures are loaded before the menu scene is opened, since the later scenes
				// use them.
				textureManager.loadStageTexture();
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();
				gameActivity.setScene(Constants.MENU_SCENE);
				LoadingScene.this.unregisterUpdateHandler(pTimerHandler);						
			}
		}));
	
    }
	
	//clear all scene
	@Override
	public void clearScene() {
		// Cleanup is queued on the update thread, and children are detached only after modifiers,
		// touch areas and handlers are cleared.
		gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				LoadingScene.this.clearEntityModifiers();
				LoadingScene.this.clearTouchAreas();
				LoadingScene.this.clearUpdateHandlers();
				LoadingScene.this.detachChildren();
			}
		});
	}
	
}
