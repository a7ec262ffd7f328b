package com.example.savethemouse.object;

import com.example.savethemouse.common.Constants;
import com.example.savethemouse.game.Child;
import com.example.savethemouse.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that, the first time the rat overlaps it, hands GameScene.addRope a Child describing a
 * new rope with noOfSegment segments, placed near the wheel's centre.
 */
public class Wheel extends Sprite
{
	private int noOfSegment;
	private Rat rat;
	private GameScene gameScene;
	/**
	 * Cleared after the first overlap so addRope is called only once per wheel.
	 */
	private boolean isNotCollide = true;
	
	public Wheel(float pX, float pY, float pWidth, float pHeight,int noOfSegment, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Rat rat, GameScene gameScene) 
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
		
		this.noOfSegment = noOfSegment;
		this.gameScene = gameScene;
		this.rat = rat;
		
		this.setUserData(Constants.USERDATA_WHEEL);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		if(this.isNotCollide && rat.collidesWith(this))
		{
			// The offsets are width/40 and height/10: an 80x80 wheel at (0, 0) gives (38, 32).
			float pX = this.getX() + this.getWidth() * 0.5f - this.getWidth() * (16/640f);
			float pY = this.getY() + this.getHeight() * 0.5f - this.getHeight() * (32/320f);
			
			Child child = new Child();
			child.setX(pX);
			child.setY(pY);
			child.setRopeSegment(this.noOfSegment);
			child.setRotation(0);
			
			gameScene.addRope(child);
			this.isNotCollide = false;
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
}
