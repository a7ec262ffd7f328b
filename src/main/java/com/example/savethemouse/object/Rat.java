/*
 * A physics-backed animated sprite that ends the level in one of two ways. When removeRatBody is
 * called, it plays a spin-and-shrink at the door and sets Utility.winFlag true. When it drifts
 * vertically off-screen, it clears winFlag. Both paths finish in removeRat, which uses the shared
 * static Utility.gameComplete flag so the scene switch happens once. Body changes and detaching
 * are queued with runOnUpdateThread rather than done at the call site.
 */
package com.example.savethemouse.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class Rat extends AnimatedSprite
{
	private Body ratBody;
	/**
	 * Set from outside through setBubble; may stay null, so removeRatBody checks it before hiding
	 * it.
	 */
	private Bubble bubble;
	/**
	 * Stays true until the off-screen exit fires, so that exit's sound and removal run only once.
	 */
	private boolean isRatInside = true;
	private AudioManager audioManager;
	private GameActivity gameActivity;
	private PhysicsWorld mPhysicsWorld;
	
	public Rat(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld, AudioManager audioManager, GameActivity gameActivity)
	{
		super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);

		this.audioManager = audioManager;
		this.gameActivity = gameActivity;
		this.mPhysicsWorld = mPhysicsWorld;
		
		this.setUserData(Constants.USERDATA_RAT);
		
		// Frames 0 and 1 are shown for 500 ms each; frames 2 and 3 are given zero duration.
		long[] animatedTime = {500, 500, 0, 0};
		int[] animatedNo = {0, 1, 2, 3};
		this.animate(animatedTime, animatedNo);
		
		FixtureDef RAT_FIXTURE = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.3f, false, Constants.CATEGORYBIT_RAT, Constants.MASKBIT_RAT, (short)0);	

		// The sprite position is its corner, so half the size is added to centre the body; with a
		// 64 px wide sprite the circle radius is 64 * 0.35 = 22.4 px.
		float pCenterX = this.getX() + this.getWidth() * 0.5f;
		float pCenterY = this.getY() + this.getHeight() * 0.5f;
		this.ratBody = PhysicsFactory.createCircleBody(mPhysicsWorld, pCenterX, pCenterY, this.getWidth() * 0.35f, BodyDef.BodyType.StaticBody, RAT_FIXTURE);
		// Both flags are true, so the connector copies the body's position and rotation onto the
		// sprite each step.
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, this.ratBody, true, true));
		this.ratBody.setUserData(Constants.USERDATA_RAT);
	}
	
	/**
	 * Does nothing once the game is complete or while Utility.isBlack is set, so repeated contacts
	 * do not replay the exit.
	 */
	public void removeRatBody(final float doorX, final float doorY)
	{
		if(!Utility.gameComplete && !Utility.isBlack)
		{
			if(Utility.flagSound)
			{
				this.audioManager.exitSound.play();
			}
			
			// Box2D forbids destroying bodies while the world is stepping, such as inside a
			// contact callback, so the removal is deferred to the update thread.
			this.gameActivity.runOnUpdateThread(new Runnable() 
			{
				@Override
				public void run()
				{
					if(bubble != null)
					{
						bubble.setVisible(false);
					}
					
					// The connector is unregistered before the body is destroyed so it never reads
					// a destroyed body.
					PhysicsConnector mPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(Rat.this);
					mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
					mPhysicsWorld.destroyBody(ratBody);
					
					// Centres the sprite on the door: a door at (400, 300) with a 64x64 sprite
					// gives (368, 268).
					setPosition(doorX - getWidth() * 0.5f, doorY - getHeight() * 0.5f);
				}
			});
			
			// Starts immediately; it does not wait for the queued body removal.
			this.playAnimation();
		}
	}
	
	private void playAnimation()
	{
		// Rotation 0 to 360 degrees and scale 1.0 to 0.1 run together for 2 seconds; the listener
		// fires once when both are done.
		this.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				Utility.winFlag = true;
				removeRat();
			}
		}, new RotationModifier(2.0f, 0, 360), new ScaleModifier(2.0f, 1.0f, 0.1f)));
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{	
		if(this.isRatInside)
		{
			// Only vertical exits count, when the top is past CAMERA_HEIGHT or the bottom is above
			// 0; a 64 px tall sprite at y = -70 has its bottom at -6 and is out.
			if(this.getY() > Constants.CAMERA_HEIGHT || this.getY() + this.getHeight() < 0)
			{
				Utility.winFlag = false;
				
				if(Utility.flagSound)
				{
					audioManager.mouseOutSound.play();
				}
				
				this.removeRat();
				this.isRatInside = false;
			}
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	private void removeRat()
	{
		gameActivity.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run() 
			{
				// Both the door path and the off-screen path can reach here, so this
				// check-then-set makes the scene change happen once. Modifiers and handlers are
				// cleared before detaching so nothing keeps driving the sprite.
				if(!Utility.gameComplete)
				{
					Utility.gameComplete = true;
					clearEntityModifiers();
					clearUpdateHandlers();
					detachSelf();
					
					gameActivity.setScene(Constants.GAME_OVER_SCENE);
				}
			}
		});
	}
	
	public Body getRatBody()
	{
		return this.ratBody;
	}
	
	public Bubble getBubble()
	{
		return bubble;
	}

	public void setBubble(Bubble bubble)
	{
		this.bubble = bubble;
	}
}
