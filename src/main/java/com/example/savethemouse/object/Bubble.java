/*
 * Makes a bubble that captures the rat once the rat's sprite covers the bubble's centre. On
 * capture it snaps the rat's body to the bubble, links the bubble sprite to that body and gives
 * the body a negative gravity scale so the rat floats. onManagedUpdate() detects the capture and,
 * while the rat still points back to this bubble, re-applies the gravity scale every frame.
 * removeBubble() releases the rat when a pop animation starts; when the animation ends,
 * destroyBubble() removes the link and the sprite and restores normal gravity.
 */
package com.example.savethemouse.object;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;

import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bubble extends AnimatedSprite{

    private PhysicsWorld mPhysicsWorld;
    private Rat rat;
    private ArrayList<Rope> ropeList;
    private AudioManager audioManager;
    /**
     * Starts true and is cleared on capture, so a bubble captures at most once, even after it has
     * released the rat.
     */
    private boolean isNotCollide =true;
    private GameActivity gameActivity;

    /* Constructor */

    public Bubble(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
                  ArrayList<Rope> ropeList,Rat rat,PhysicsWorld mPhysicsWorld,AudioManager audioManager,GameActivity gameActivity){
        super(pX,pY,pTiledTextureRegion.deepCopy(),pVertexBufferObjectManager);
        this.audioManager =audioManager;
        this.ropeList = ropeList;
        this.rat =rat;
        this.mPhysicsWorld =mPhysicsWorld;
        this.gameActivity =gameActivity;

        setUserData(Constants.USERDATA_BUBBLE);

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        // A rat already held by another bubble is not captured.
        if(isNotCollide && rat.contains(getX()+getWidth()*0.5f,getY()+getHeight()*0.5f) && rat.getBubble() == null){
            applyBubbleEffect();
            isNotCollide= false;
        }else if(!isNotCollide && rat.getBubble() == this){
            // While the rat is held, gravity is reset every frame and depends on rope count. More than
            // one rope gives -1.5, one rope gives -1.0, none gives -0.1. Negative scale makes the
            // rat rise.
            if(ropeList.size() >1) {
                rat.getRatBody().setGravityScale(-1.5f);
            }else if(ropeList.size() >0){
                rat.getRatBody().setGravityScale(-1.0f);
            }else{
                rat.getRatBody().setGravityScale(-0.1f);
            }
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void applyBubbleEffect(){
        if(Utility.flagSound)this.audioManager.bubbleSound.play();

        /* rotation anim */
        this.registerEntityModifier(
                new LoopEntityModifier(
                        new RotationModifier(
                                5.0f,0,360)));

        rat.setBubble(this);

        /* move the rat to the center of this bubble */
        rat.getRatBody().setTransform(pixelToMeter(getX() + (getWidth() * 0.5f)), pixelToMeter(getY() + (getHeight() * 0.5f)), rat.getRatBody().getAngle());
        // Velocity and pending forces are cleared so the rat starts its float from rest. The -0.75
        // scale lasts only until the next frame, where the rope count picks the value.
        rat.getRatBody().setLinearVelocity(0, 0);
        rat.getRatBody().setGravityScale(-0.75f);

        mPhysicsWorld.clearForces();

        /* connect bubble and rat */
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, rat.getRatBody(), true, true));
        this.setZIndex(rat.getZIndex()+1);
        gameActivity.getScene().sortChildren();
    }

    private float pixelToMeter(float pixelValue){
        // Divides by 32 pixels per metre, the same ratio Blower and Cannon use.
        return pixelValue / 32;
    }

    public void removeBubble(){

        this.animate(new long[]{0,100,100,100}, new int[]{0,1,2,3},false,new IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                // Releasing at the start rather than the end stops the per-frame gravity override
                // in onManagedUpdate() at once. Gravity 0 then keeps the rat from falling during
                // the pop, which lasts 0+100+100+100 = 300 ms.
                rat.setBubble(null);
                rat.getRatBody().setGravityScale(0);
                rat.getRatBody().setLinearVelocity(0,0);
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                destroyBubble();
            }
        });
    }

    private void destroyBubble(){
        // Queued to the engine's update thread, where the connector is looked up by this sprite
        // and unregistered, the sprite is detached, and only then does the rat's gravity scale
        // return to 1.0.
        gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {

                PhysicsConnector mPhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(Bubble.this);
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsConnector);
                Bubble.this.detachSelf();
                Bubble.this.rat.getRatBody().setGravityScale(1.0f);

            }
        });
    }

}
