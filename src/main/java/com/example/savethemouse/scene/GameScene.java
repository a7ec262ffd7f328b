package com.example.savethemouse.scene;

import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.game.Child;
import com.example.savethemouse.game.Swipe;
import com.example.savethemouse.manager.AudioManager;
import com.example.savethemouse.manager.LevelManager;
import com.example.savethemouse.manager.TextureManager;
import com.example.savethemouse.object.Blower;
import com.example.savethemouse.object.Bolt;
import com.example.savethemouse.object.Bubble;
import com.example.savethemouse.object.Cannon;
import com.example.savethemouse.object.Cheese;
import com.example.savethemouse.object.Door;
import com.example.savethemouse.object.ElectricCurrent;
import com.example.savethemouse.object.ExitDoor;
import com.example.savethemouse.object.Rat;
import com.example.savethemouse.object.Rope;
import com.example.savethemouse.object.Wheel;
import com.example.savethemouse.physics.MaxStepPhysicsWorld;
import com.example.savethemouse.physics.PhysicsListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongIn;

/**
 * This class handle all game logic and box2d physics.
 *
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener ,IOnAreaTouchListener{

	private Swipe swipe; 
	private float mAngle;
	private float mTouchDownX;
	private float mTouchDownY;
	private AudioManager audioManager;
	private ArrayList<Rope> ropeList;
	private ArrayList<Cheese> cheeseList;
	private ArrayList<Door> doorList;
	private Rat rat;
	private Sprite backSprite;
	private Sprite restartSprite;
	private final String USERDATA_RESTART="RESTART";
	private final String USERDATA_BACK="BACK";
	private MaxStepPhysicsWorld mPhysicsWorld;
	
	public GameScene(TextureManager textureManager,AudioManager audioManager,GameActivity gameActivity) {
		super(textureManager, gameActivity);
		mVertexBufferObjectManager = gameActivity.getVertexBufferObjectManager();
		this.audioManager = audioManager;
		
		// Order matters: the lists must exist before the world and level objects are built, the
		// world must exist before any object body is created, and addLoading attaches the rat, so
		// the level has to contain a RAT.
		loadInitialData();	
		createPhysicsWorld();
		loadLevelObjects();
		addLoading();
	}
	
	 /**
	 * In this method,we add all buttons on scene.
	 * 
	 */
	private void addButtons(){
		// The scene is 600 wide, so this puts the restart button at the right edge with a gap of a
		// tenth of its width. A 80 px region gives pX = 600 - 88 = 512.
		float pX = Constants.CAMERA_WIDTH-(1.1f * textureManager.restartBtnRegion.getWidth());
		float pY = 5;
		
		restartSprite = new Sprite(pX,pY,textureManager.restartBtnRegion.deepCopy(),mVertexBufferObjectManager);
		restartSprite.setUserData(USERDATA_RESTART);
		registerTouchArea(restartSprite);
		attachChild(restartSprite);
		
	    backSprite = new Sprite(10,10,textureManager.backBtnRegion.deepCopy(),mVertexBufferObjectManager);
	    backSprite.setUserData(USERDATA_BACK);
		registerTouchArea(backSprite);
		attachChild(backSprite);
	}
	
	
	 /**
	 * This method load game background and assign initial values.
	 * 
	 */
	private void loadInitialData() {
		// This matches the id that both the restart button and level selection pass to
		// gameActivity.setScene to open this scene.
		setUserData(Constants.GAME_SCENE);
		// Utility.stageId must be a valid index into gameBgRegionList.
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT,	textureManager.gameBgRegionList.get(Utility.stageId).deepCopy(),
						mVertexBufferObjectManager)));

		// Menu music is paused and game music always restarts from the beginning.
		if (Utility.flagSound == true) {
			audioManager.menuBgMusic.pause();
			audioManager.gameBgMusic.seekTo(0);
			audioManager.gameBgMusic.play();
		}
		setOnAreaTouchListener(this);
		// The Utility flags are static and outlive a scene, so every new level resets them.
		Utility.isBlack = false;
		Utility.gameComplete = false;
		Utility.winFlag = false;
		Utility.levelCheese=0;
		ropeList = new ArrayList<Rope>();
		cheeseList = new ArrayList<Cheese>();
		doorList = new ArrayList<Door>();
	}
	
	 /**
	 * Create a physics world.
	 * 
	 */
	private void createPhysicsWorld() {
		// Gravity acts along +y, which is downward on screen in AndEngine coordinates.
		mPhysicsWorld = new MaxStepPhysicsWorld(MaxStepPhysicsWorld.STEPSPERSECOND_DEFAULT, new Vector2(0,SensorManager.GRAVITY_EARTH), false);
		registerUpdateHandler(mPhysicsWorld);
	}
	
	 /**
	 * In this method,we load level objects.
	 * 
	 */
	private void loadLevelObjects() {
		//loading and parsing all objects of each particular level from XML file. 
		LevelManager levelManager = new LevelManager(gameActivity);
		// For example, levelId 7 loads "xml/level7.xml".
		ArrayList<Child> childList	= levelManager.loadLevel("xml/level" + Utility.levelId + ".xml");
		Child childObj;
		for (int i = 0; i < childList.size(); i++) {
			childObj = childList.get(i);
			// Objects are built in file order, and unknown types are skipped. RAT must come before
			// BOLT, WHEEL, CANNON and BUBBLE entries, because those read the rat field.
			if (childObj.getType().equals(Constants.USERDATA_CHEESE))
				addCheese(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_RAT))
				addRat(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_BOLT))
				addRope(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_EXIT_DOOR))
				addExitDoor(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_BUBBLE))
				addBubble(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_WHEEL))
				addWheel(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_ELECTRIC_CURRENT))
				addElectricCurrent(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_BLOWER))
				addBlower(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_DOOR))
				addDoor(childObj);
			else if (childObj.getType().equals(Constants.USERDATA_CANNON))
				addCannon(childObj);
		}
	}
	
	 /**
	 * By this function,we add loading animation before each level to load.
	 * 
	 */
	private void addLoading(){
				
		final Sprite loadSprite = new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.menuBgRegion.deepCopy(), mVertexBufferObjectManager);	
	    // The rat is attached here instead of in addRat, after every level object, and the cover
	    // sprite goes on last so it hides the whole level.
	    attachChild(rat);
		attachChild(loadSprite);
		// Slides the cover from y 0 to -1024 in one second, which moves it fully off the 1024-high
		// screen.
		loadSprite.registerEntityModifier(new MoveModifier(1,0,0,0,-Constants.CAMERA_HEIGHT,new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Swipes, buttons and rat physics only start once the cover is gone.
						// Switching the rat to a dynamic body here is what lets gravity move it.
						setOnSceneTouchListener(GameScene.this);
						loadSprite.detachSelf();						
						addButtons();
						rat.getRatBody().setType(BodyDef.BodyType.DynamicBody);
					}
				}, EaseStrongIn.getInstance()));
		
	}
	
	 /**
	 * The function,add cheese on level.
	 *@param childObj object of a particular cheese.
	 * 
	 */
	private void addCheese(Child childObj) {
	    Cheese  cheese = new Cheese(childObj.getX(), childObj.getY(), textureManager.cheeseRegion, mVertexBufferObjectManager, mPhysicsWorld);
		attachChild(cheese);
		cheeseList.add(cheese);
	}
	
	 /**
	 * The function,add rat on level.
	 * @param childObj object of a particular rat.
	 * 
	 */
	private void addRat(Child childObj){
		rat = new Rat(childObj.getX(), childObj.getY(), textureManager.ratTileRegion, mVertexBufferObjectManager, mPhysicsWorld, audioManager,gameActivity);
		// The listener holds the list references, so cheeses and doors added after the rat are
		// still seen.
		mPhysicsWorld.setContactListener(new PhysicsListener(cheeseList,doorList,rat,mPhysicsWorld,textureManager, audioManager, this, gameActivity));
	}
	
	/**
	 * The function,create a bolt and a rope connecting the bolt to the rat.
	 * 
	 * @param childObj  object of a particular bolt.
	 * 
	 */
	public void addRope(Child childObj) {
		
		//adding a bolt on level.
		float pX = childObj.getX();
		float pY = childObj.getY();
		ITextureRegion ropeSegmentRegion = textureManager.ropeSegmentRegion;
		// Shifts the bolt so its centre lines up with the rope anchor. A 40 px wide bolt and a 10
		// px segment move pX left by 20 - 10 = 10.
		pX = pX - (0.5f*textureManager.boltRegion.getWidth() - ropeSegmentRegion.getWidth());
		pY = pY - (0.5f*textureManager.boltRegion.getHeight() - ropeSegmentRegion.getHeight());
		Bolt bolt = new Bolt(pX, pY, textureManager.boltRegion, mVertexBufferObjectManager, mPhysicsWorld);	
		
		//add rope between bolt and rat.
		Rope ropeObj = new Rope(bolt.getBoltBody(),rat.getRatBody(),childObj.getRopeSegment(),40,6,1f,5,this,
				textureManager.ropeSegmentRegion,mPhysicsWorld,mVertexBufferObjectManager);
		ropeList.add(ropeObj);
		// Keeps the rat drawn above the last rope segment.
		rat.setZIndex(ropeObj.ropeSegments[ropeObj.ropeSegments.length - 1].getZIndex() + 1);

		// The buttons only exist after the loading animation finishes. When they do, they are kept
		// above the rat.
		if(backSprite!=null)
		{
			backSprite.setZIndex(rat.getZIndex()+1);
			restartSprite.setZIndex(rat.getZIndex()+1);
		}
		
		// Z-index changes take effect only after the children are sorted.
		GameScene.this.sortChildren();
		attachChild(bolt);
	}
	
	 /**
	 * The function,add a exit door on level.
	 * @param childObj object of a particular exit door.
	 * 
	 */
	private void addExitDoor(Child childObj) {
		
		   ExitDoor exitDoor = new ExitDoor(childObj.getX(), childObj.getY(), textureManager.exitDoorRegion, mVertexBufferObjectManager, mPhysicsWorld);
	       attachChild(exitDoor);

	}
	
	 
	 /**
	 * add wheel of different types.
	 * @param childObj object of a particular wheel.
	 * 
	 */
	private void addWheel(Child childObj) {
		Wheel wheel;

		// A large wheel is 1.4 times the region size.
		if (childObj.isSmall())
			wheel = new Wheel(childObj.getX(), childObj.getY(), textureManager.wheelRegion.getWidth() , 
				textureManager.wheelRegion.getHeight() , 8, textureManager.wheelRegion, mVertexBufferObjectManager, rat, this);
		else
		wheel = new Wheel(childObj.getX(), childObj.getY(), textureManager.wheelRegion.getWidth() * 1.4f, 
				 textureManager.wheelRegion.getHeight() * 1.4f, 10, textureManager.wheelRegion, mVertexBufferObjectManager, rat, this);
		 attachChild(wheel);
		
	}
	
	 /**
	 * add door on level.
	 * 
	 * @param childObj object of a particular  door.
	 * 
	 */
	private void addDoor(Child childObj) {

		Door door = new Door(childObj.getX(), childObj.getY(),
				childObj.getRotation(), textureManager.doorRegion,
				mVertexBufferObjectManager, mPhysicsWorld);
		// Doors are listed so the contact listener can reach them.
		doorList.add(door);
		attachChild(door);

	}
	
	 /**
	 * add electric current.
	 * 
	 * @param childObj object of a particular  electric current.
	 * 
	 */
	private void addElectricCurrent(Child childObj) {
		ElectricCurrent electricCurrent;
		ITiledTextureRegion electricTileRegion = textureManager.electricTileRegion;
		float width = electricTileRegion.getTextureRegion(0).getWidth();
		float height = electricTileRegion.getTextureRegion(0).getHeight();
		electricCurrent = new ElectricCurrent(childObj.getX(), childObj.getY(), width, height,
				childObj.getRotation(),textureManager.electricTileRegion, textureManager.cableRegion, mVertexBufferObjectManager,mPhysicsWorld);
		attachChild(electricCurrent);
		
	}
	 
	 /**
	 * The function,add blower.
	 * @param childObj object of a particular blower.
	 * 
	 */
	private void addBlower(Child childObj) {
		
		   Blower blower = new Blower(childObj.getX(), childObj.getY(), textureManager.blowerTileRegion, mVertexBufferObjectManager, mPhysicsWorld);
		   blower.setRotation(childObj.getRotation());
		   // Blower, cannon and bubble are registered so that onAreaTouched receives their
		   // touches.
		   registerTouchArea(blower);
		   attachChild(blower);
	       
	}
	
	 /**
	 * The function,add Cannon.
	 * @param childObj object of a particular cannon.
	 * 
	 */
	private void addCannon(Child childObj) {
	
		Cannon cannon = new Cannon(childObj.getX(), childObj.getY(), childObj.getFromAngle(), childObj.getToAngle(),
					 			   textureManager.cannonRegion, mVertexBufferObjectManager, rat, audioManager);
		cannon.setRotation(childObj.getRotation());
		registerTouchArea(cannon);
		attachChild(cannon);
	
	}
	
     /**
	 * The function,add bubble.
	 * @param childObj object of a particular bubble.
	 * 
	 */
	private void addBubble(Child childObj) {
		Bubble bubble = new Bubble(childObj.getX(), childObj.getY(),textureManager.bubbleTileRegion, mVertexBufferObjectManager, ropeList, rat, mPhysicsWorld, audioManager,gameActivity);
        registerTouchArea(bubble);
		attachChild(bubble);
		
	}
	
	 /**
	 * The function, perform a touch event on scene.
	 * @param pScene scene context will be passed.
	 * @param pSceneTouchEvent event will be passed.
	 * @return boolean
	 * 
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		boolean handled = false;
		    if (pSceneTouchEvent.isActionDown()) {// If finger is in down.
				mTouchDownX = pSceneTouchEvent.getX();
				mTouchDownY = pSceneTouchEvent.getY();
				
				// Create the swipe sprite if none is shown yet.
				if(swipe == null) {
					
					// A single swipe sprite lives from touch-down to touch-up. It also gets the
					// rope list, so it can act on the ropes it crosses.
					swipe = new Swipe(mTouchDownX, mTouchDownY, textureManager.swipeRegion, mVertexBufferObjectManager, ropeList, mPhysicsWorld,gameActivity);
					swipe.setScaleCenter(1, 1);
					swipe.setScaleX(0.0f);
					attachChild(swipe);

				}
				
				handled = true;
		} else if (pSceneTouchEvent.isActionMove()) {// If finger is dragging.
			if (swipe != null) {

				float currentX = pSceneTouchEvent.getX();
				float currentY = pSceneTouchEvent.getY();

					// Set the position of the swipe center to participate in
					// scaling and rotation.
					swipe.setRotationCenter(0, 0);
						
					//call function to calculate distance between two touch points.
					float distance = getDistance(currentX, currentY);	
					// Stretches the swipe to the finger distance. With a 100 px sprite, a 150 px
					// drag gives 1.5.
					float scalePercent = (distance) / swipe.getWidth();
					
					// Drags longer than twice the sprite width hide the swipe instead of
					// stretching it further. For example, 250 px gives 2.5, which becomes 0.
					if(scalePercent > 2.0f)
						scalePercent = 0.0f;
						
					swipe.setScaleX(scalePercent);	
						
					swipe.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
						
					//call function to calculate the angle between two touch points.
					if (mAngle == 0.0f)
						mAngle = MathUtils.radToDeg(getAngle(currentX, currentY));
									
					// Set the rotation of swipe in reference to the down point
					swipe.setRotation(180.0f + mAngle);

			}

			handled = true;

		} else if (pSceneTouchEvent.isActionUp()) {// If finger is not in touch
													// state.

			if (swipe != null) {

				// Clearing the angle lets the next gesture take a new direction.
				mAngle = 0.0f;
				detachChild(swipe);
				swipe =	null;
				
			}
			
			handled = true;

		}

		
		// Returns true when the event has been handled
		return handled;
	}
	
	
	//  function is used to calculate angle between current touch point 
	// and the touch-down point when touches action move.
	private float getAngle(float currentX, float currentY) {
		// Difference between x and y points
		float x = mTouchDownX - currentX;
		// atan2 returns radians in (-π, π], measured in screen coordinates.
		float y = mTouchDownY - currentY;
		// Angle between the x axis and the vector from the current point to the touch-down point.
		return MathUtils.atan2(y, x);//return angle in radians 

	}
	
	
	//function is used to calculate distance between actual and current touch point.
	private float getDistance(float currentX, float currentY) {
		// Difference between x and y points
		float x = mTouchDownX - currentX;
		float y = mTouchDownY - currentY;

		// Square the x and y, add them together, square root the result
		return FloatMath.sqrt((x * x) + (y * y));
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY) {
		
		boolean handled = false;
		
		// The object-specific checks come before the generic Sprite branch, which treats any
		// touched sprite as a button identified by its user data.
		if(pTouchArea instanceof Blower) {//check for blower touch
			if (pSceneTouchEvent.isActionDown()){
				Blower blower = (Blower) pTouchArea;
				blower.pressAnimation();
				handled = true;
			}
		
		} else if(pTouchArea instanceof Bubble){//check for bubble touch
			 Bubble bubble = (Bubble)pTouchArea;
			  if(pSceneTouchEvent.isActionDown()){
				  bubble.removeBubble();
				  handled = true;
			  }
			  
		} else if(pTouchArea instanceof Cannon){//check for cannon touch
			  Cannon cannon = (Cannon)pTouchArea;
			  // A cannon only fires while it is enabled.
			  if(pSceneTouchEvent.isActionDown() && cannon.isEnable() == true){
				  cannon.fire();
				  handled = true;
			   }  
		
		}
		else if(pTouchArea instanceof Sprite){
		  Sprite sprite = (Sprite) pTouchArea;
		  
		  // The click sound plays on press, but the scene only changes on release.
		  if (pSceneTouchEvent.isActionDown()){
				if (Utility.flagSound == true) 
					audioManager.clickSound.play();
				handled = true;
			
			} else if (pSceneTouchEvent.isActionUp()) {
				
					if (sprite.getUserData().toString().equals(USERDATA_RESTART)) {
						gameActivity.setScene(Constants.GAME_SCENE);// restart current level.
						
					} else if (sprite.getUserData().toString().equals(USERDATA_BACK)) {
						gameActivity.setScene(Constants.LEVEL_SELECT_SCENE);//go back to select level scene.
					}
					handled = true;

			}
		}
		
		return handled;
	}
	
	
	@Override
	public void clearScene() {
		// Teardown runs on the update thread so no physics step or update runs at the same time.
		gameActivity.runOnUpdateThread(new Runnable() {
		@Override
		public void run() {
			GameScene.this.detachChildren();
			GameScene.this.clearChildScene();
			GameScene.this.clearEntityModifiers();
			GameScene.this.clearTouchAreas();
			// This also unregisters the physics world, so it is no longer stepped while its bodies
			// are destroyed.
			GameScene.this.clearUpdateHandlers();
			
			Iterator<Body> bodyIter =  mPhysicsWorld.getBodies();
			
			while(bodyIter.hasNext()){
				
				Body b = bodyIter.next();
				if(b!=null)
					mPhysicsWorld.destroyBody(b);
			}
			
			Iterator<Joint> joints = mPhysicsWorld.getJoints();
			while(joints.hasNext()){
				Joint j =  joints.next(); 
				if(j!=null)
					mPhysicsWorld.destroyJoint(j);
			}
			mPhysicsWorld.clearForces();
			mPhysicsWorld.clearPhysicsConnectors();
			// The world cannot be used after dispose, so this must stay last.
			mPhysicsWorld.dispose();
		}}
		);
	}
	
	
}
