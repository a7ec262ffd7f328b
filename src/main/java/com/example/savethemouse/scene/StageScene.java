/*
 * Shows a stage picker that pages sideways: four pages, one per stage, each an Entity holding a
 * stage button, a label, a cheese picture and a score text, placed one camera width apart. The
 * prev and next arrows slide every page entity sideways by one camera width. limitCounter tracks
 * which page is on screen, and isAnimationRunning blocks touches until the slide ends. Touching a
 * stage button stores its index in Utility.stageId and switches to the level select scene, while
 * the back button returns to the menu. loadInitialData must run first in the constructor because
 * the later builders use the buffer manager it sets.
 */
package com.example.savethemouse.scene;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;
import com.example.savethemouse.manager.DataManager;
import com.example.savethemouse.manager.TextureManager;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class StageScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {
	
	// 스테이지 스테이지 단계별로 이동을 함.
	
	
	// 멤버 참조 변수
	private AudioManager audioManager;
	private DataManager dataManager;
	
	/**
	 * One Entity per stage page, in page order; the arrow handlers move all of them together.
	 */
	private ArrayList<Entity> entityList;
	/**
	 * The last sprite touched, kept so onSceneTouchEvent can undo its pressed scale when the
	 * finger moves.
	 */
	private Sprite touchSprite;
	
	private Sprite backArrowSprite;
	private Sprite nextArrowSprite;
	
	public StageScene(TextureManager textureManager, AudioManager audioManager, DataManager dataManager, GameActivity gameActivity) {
		super(textureManager, gameActivity);
		
		this.dataManager = dataManager;
		this.audioManager = audioManager;
		
		loadInitialData();
		
		addButton();
		
		addLabel();
		
		addStage();
		
	}
	
	// 초기 데이터 설정
	private void loadInitialData() {
		super.setUserData(Constants.STAGE_SCENE);
		
		this.mVertexBufferObjectManager = this.gameActivity.getVertexBufferObjectManager();
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		
		this.setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.stageBgRegion.deepCopy(), mVertexBufferObjectManager)));
	}
	
	// 버튼 추가.
	private final String USERDATA_BACK = "BACK";
	private void addButton() {
		Sprite backSprite = new Sprite(10, 10, textureManager.backBtnRegion.deepCopy(), mVertexBufferObjectManager);
		backSprite.setUserData(USERDATA_BACK);
		registerTouchArea(backSprite);
		attachChild(backSprite);
	}

	private final String USERDATA_PREV = "PREV";
	private final String USERDATA_NEXT = "NEXT";
	private void addLabel() {
		backArrowSprite = new Sprite(10, 850, textureManager.arrowRegion.deepCopy(), mVertexBufferObjectManager);
		backArrowSprite.setUserData(USERDATA_PREV);
		registerTouchArea(backArrowSprite);
		// Hidden at start because the first page is shown; the next arrow starts visible.
		backArrowSprite.setVisible(false);
		backArrowSprite.setFlippedHorizontal(true);
		attachChild(backArrowSprite);
		
		// Right-aligned with a 10-pixel margin, mirroring the back arrow at x = 10.
		nextArrowSprite = new Sprite(Constants.CAMERA_WIDTH - textureManager.arrowRegion.getWidth() - 10, 850, textureManager.arrowRegion.deepCopy(), mVertexBufferObjectManager);
		nextArrowSprite.setUserData(USERDATA_NEXT);
		registerTouchArea(nextArrowSprite);
		attachChild(nextArrowSprite);
		
	}
	
	private void addStage() {
		entityList = new ArrayList<Entity>();
		
		// The first page's items start at x = 180, relative to their Entity, which sits at the
		// origin until an arrow moves it.
		float pX = 180;
		ArrayList<ITextureRegion> stageBtnRegionList = textureManager.stageBtnRegionList;
		ArrayList<ITextureRegion> stageLblRegionList = textureManager.stageLblRegionList;
		// The button, label and font lists are indexed by i, so each needs at least this many
		// entries; four pages match UPPER_LIMIT + 1.
		final int BTN_COUNT = 4; 
		
		for(int i = 0; i < BTN_COUNT; i++) {
			Entity entity = new Entity();
			
			// 스테이지 버튼
			Sprite btnSprite = new Sprite(pX, 350 , stageBtnRegionList.get(i).deepCopy(), mVertexBufferObjectManager);
			// The Integer index is the user data; onAreaTouched treats any tag other than the
			// three string tags as a stage index and parses it back.
			btnSprite.setUserData(i);
			registerTouchArea(btnSprite);
			entity.attachChild(btnSprite);
			
			// 스테이지 라벨
			Sprite lblSprite = new Sprite(pX - 10, 150, stageLblRegionList.get(i).deepCopy(), mVertexBufferObjectManager);
			entity.attachChild(lblSprite);
			
			// 치즈
			Sprite spSprite = new Sprite(pX, 700, textureManager.cheeseRegion.deepCopy(), mVertexBufferObjectManager);
			spSprite.setScale(0.75f);
			entity.attachChild(spSprite);
			
			// 포인트 
			Text pointText = new Text(pX + 120, 720, textureManager.colorFontList.get(i), dataManager.getStageStar(i) + " / 18", mVertexBufferObjectManager);
			entity.attachChild(pointText);
			
			// The next page starts one camera width further right, so for i = 0 the second page's
			// items begin at CAMERA_WIDTH + 180.
			pX = Constants.CAMERA_WIDTH * (i+1) + 180;
			attachChild(entity);
			entityList.add(entity);
		}
	}
	
	@Override
	public void clearScene() {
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
	
	
	private final int LOWER_LIMIT = 0;
	private final int UPPER_LIMIT = 3;
	/**
	 * Index of the page on screen, kept within LOWER_LIMIT..UPPER_LIMIT (0..3), one value per
	 * page.
	 */
	private int limitCounter = 0;
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// A drag cancels the pressed look by returning the last touched sprite to normal scale.
		if(pSceneTouchEvent.isActionMove()) {
			if(touchSprite != null)
				touchSprite.setScale(1.0f);
			return true;
		}
		return false;
	}
	
	
	private void moveBackLayer() {
		// The counter is decremented first and then clamped: on page 0 it drops to -1, is reset to
		// 0, and nothing moves.
		limitCounter--;
		
		if(limitCounter < LOWER_LIMIT) limitCounter = LOWER_LIMIT;
		else {
			// Arriving on page 0 hides the back arrow; any other page shows both arrows.
			if(limitCounter <= LOWER_LIMIT) backArrowSprite.setVisible(false);
			else  {
				backArrowSprite.setVisible(true);
				nextArrowSprite.setVisible(true);
			}
			for(Entity entity : entityList) {
				// Each page slides right by one camera width over 0.5 seconds with quadratic
				// ease-in, bringing the previous page into view; the listener raises
				// isAnimationRunning when the slide starts and clears it when the slide finishes.
				entity.registerEntityModifier(new MoveModifier(0.5f, entity.getX(), entity.getX() + Constants.CAMERA_WIDTH, entity.getY(), entity.getY(), new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						isAnimationRunning = true;
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						isAnimationRunning = false;
					}
				}, EaseQuadIn.getInstance()));
			}
		}
	}
	private void moveNextLayer() {
		limitCounter++;
		
		// Mirrors moveBackLayer: beyond page 3 the counter is clamped and no slide starts; from
		// page 2 it becomes 3, hides the next arrow and moves every page left by one camera width.
		if(limitCounter > UPPER_LIMIT) limitCounter = UPPER_LIMIT;
		else {
			if(limitCounter >= UPPER_LIMIT) nextArrowSprite.setVisible(false);
			else {
				nextArrowSprite.setVisible(true);
				backArrowSprite.setVisible(true);
			}
			for(Entity entity : entityList) {
				entity.registerEntityModifier(new MoveModifier(0.5f, entity.getX(), entity.getX() - Constants.CAMERA_WIDTH, entity.getY(), entity.getY(), new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						isAnimationRunning = true;
					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						isAnimationRunning = false;
					}
				}, EaseQuadIn.getInstance()));
			}
		}
	}
	
	private boolean isAnimationRunning = false;

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pTouchArea instanceof Sprite) {
			// Touches are ignored while pages slide, so a second arrow tap can't start a move from
			// mid-slide positions.
			if(isAnimationRunning) return false;
			
			touchSprite = (Sprite) pTouchArea;
				
			// Down enlarges the sprite to 1.1 as pressed feedback and plays the click; the action
			// itself waits for the up event.
			if (pSceneTouchEvent.isActionDown()) {
				touchSprite.setScale(1.1f);
				if (Utility.flagSound) audioManager.clickSound.play();
				return true;
			} else if (pSceneTouchEvent.isActionUp()) {
				touchSprite.setScale(1.0f);
				String data = touchSprite.getUserData().toString();
				if (data.equals(USERDATA_BACK)) gameActivity.setScene(Constants.MENU_SCENE);
				else if (data.equals(USERDATA_PREV)) {
					// A hidden arrow stays registered as a touch area, so this check makes it do
					// nothing.
					if(backArrowSprite.isVisible())
						moveBackLayer();
				} else if (data.equals(USERDATA_NEXT)) {
					if(nextArrowSprite.isVisible())
						moveNextLayer();
				} else {
					// Only the stage buttons reach this branch, since they are the only registered
					// sprites without a string tag.
					Utility.stageId = Integer.parseInt(touchSprite.getUserData().toString());
					gameActivity.setScene(Constants.LEVEL_SELECT_SCENE);
				}
				return true;
			}
		}
		return false;
	}

}
