/*
 * Shows the level-select screen for the current stage: a triangle of six level buttons, each with
 * three cheese points below it, plus a back button. The constructor calls loadInitialData before
 * addButton, which sets the vertex buffer manager before any sprite is built. onAreaTouched stores
 * the touched sprite in touchSprite, so onSceneTouchEvent can shrink it back to normal size when
 * the finger drags.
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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * This class shows the level buttons of the current stage.
 *
 */
public class LevelSelectScene extends BaseScene implements IOnSceneTouchListener,IOnAreaTouchListener{

	private AudioManager audioManager;
	private DataManager dataManager;
	private final String USERDATA_BACK="BACK";
	/**
	 * Last sprite touched; it is kept between events so a later drag can reset its enlarged scale.
	 */
	private Sprite touchSprite;
	
	public LevelSelectScene(TextureManager textureManager,AudioManager audioManager,DataManager dataManager,GameActivity gameActivity) {
		
		super( textureManager, gameActivity);
		this.audioManager = audioManager;
		this.dataManager = dataManager;
		
		loadInitialData();	
		addButton();
	}

	
	 /**
	 * This method load level background and assign initial values.
	 * 
	 */
	private void loadInitialData(){
		// Matches the id that the game scene's back button passes to gameActivity.setScene.
		setUserData(Constants.LEVEL_SELECT_SCENE);
		// Set before the background and every button sprite are created, since they all take it.
		mVertexBufferObjectManager = gameActivity.getVertexBufferObjectManager();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		setBackground(new SpriteBackground(new Sprite(0,0,textureManager.stageBgRegion.deepCopy(),mVertexBufferObjectManager)));
		
		
		// Menu music restarts from the beginning only when game music is playing, such as on
		// return from a level; otherwise the music is left as it is.
		if(Utility.flagSound==true && audioManager.gameBgMusic.isPlaying() == true)
		{
			
			audioManager.gameBgMusic.pause();
			audioManager.menuBgMusic.seekTo(0);
			audioManager.menuBgMusic.play();
		}
		
	}
	

	 /**
	 * In this method,we add all buttons on scene.
	 * 
	 */
	private void addButton(){
		
		ITextureRegion levelBtnRegion;
	    float pX = 10;
	    float pY = 80;
	    int levelCount = 1;

	    levelBtnRegion = textureManager.levelBtnRegion;
	      
		
	    // Row i holds i+1 buttons, so rows of 1, 2 and 3 make six levels, matching the stride of
	    // six in the level id.
	    for (int i = 0; i < 3; i++) {
	    	
			// Indents row i by (2 - i) times 0.6 of a scaled button width, so the top row is
			// shifted most and the rows form a triangle.
			for (int k = 2; k > i; k--) {
				pX += (levelBtnRegion.getWidth()*0.8f) * 0.6f;
			}

			for (int j = 0; j <= i; j++) {
	
				Sprite levelBtnSprite = new Sprite(pX, pY, levelBtnRegion.getWidth()* 0.8f,levelBtnRegion.getHeight() * 0.8f, levelBtnRegion.deepCopy(), mVertexBufferObjectManager);
				// levelCount runs from 1 to 6 across all rows, so stage 1 gives ids 7 to 12.
				int levelId = (Utility.stageId * 6) + levelCount;
				// The Integer id is read back through toString and parseInt in onAreaTouched.
				levelBtnSprite.setUserData(levelId);
				registerTouchArea(levelBtnSprite);
				attachChild(levelBtnSprite);
				addStar(10 + pX, pY	+ levelBtnSprite.getHeight(), levelId);

				pX += (levelBtnRegion.getWidth()*0.8f) * 1.2f;
				levelCount++;
			}

			pX = 10;
			pY += levelBtnRegion.getHeight() * 1.2f;

		}
		
		//back button
		Sprite backSprite = new Sprite(10,10,textureManager.backBtnRegion.deepCopy(),mVertexBufferObjectManager);
		backSprite.setUserData(USERDATA_BACK);
		registerTouchArea(backSprite);
		attachChild(backSprite);
		
	}
	
     /**
	 * In this method,we add three cheese points for a level, the ones not yet earned shown as empty.
	 *@param pX x-coordinate.
	 *@param pY y-coordinate.
	 *@param levelId id of each level.
	 *
	 */
	private void addStar(float pX, float pY ,int levelId){
		
		
		for(int i=0 ; i<3;i++) {

			AnimatedSprite cheeseAnimatedSprite = new AnimatedSprite(pX, pY, textureManager.cheesePointTileRegion.deepCopy(), mVertexBufferObjectManager);
			// Points at an index not below the earned count show tile 1; with 2 earned, only the
			// third point does.
			if(i >= dataManager.getLevelStar(levelId))
				cheeseAnimatedSprite.setCurrentTileIndex(1);
			cheeseAnimatedSprite.setScale(0.6f);
			pX+=(textureManager.cheesePointTileRegion.getWidth(0) * 0.7f);
			attachChild(cheeseAnimatedSprite);

		}
		
	}
	
	
	@Override
	public void clearScene() {
		// Queued on the engine's update thread, so entities are removed there rather than on the
		// calling thread.
		gameActivity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				LevelSelectScene.this.detachChildren();
				LevelSelectScene.this.clearEntityModifiers();
				LevelSelectScene.this.clearTouchAreas();
				LevelSelectScene.this.clearUpdateHandlers();
			}
		});
		
	}


	@Override
	public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {
		
		boolean handled = false;
		
		// A drag undoes the press highlight of the last touched sprite.
		if(pSceneTouchEvent.isActionMove())
		{
			if(touchSprite != null)
				touchSprite.setScale(1);
			handled = true;
		}
		return handled;
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		boolean handled = false;

		if(pTouchArea instanceof Sprite)
		{
			touchSprite = (Sprite)pTouchArea;
			if (pSceneTouchEvent.isActionDown()){
				touchSprite.setScale(1.1f);
				if (Utility.flagSound == true)
					audioManager.clickSound.play();
				handled = true;
			}else if (pSceneTouchEvent.isActionUp())
			{
				// The back button carries a string and level buttons carry an Integer; anything
				// other than the back marker is parsed as a level id.
				String userData =  touchSprite.getUserData().toString();
				touchSprite.setScale(1);
			if(userData.equals(USERDATA_BACK))
				gameActivity.setScene(Constants.STAGE_SCENE);
			else
			{
				// The game scene reads this global id to choose which level file to load.
				Utility.levelId = Integer.parseInt(userData);
				gameActivity.setScene(Constants.GAME_SCENE);
			}
			handled = true;
		 }
		}
		
		return handled;
	}
	
}
