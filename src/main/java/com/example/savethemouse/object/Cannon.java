/*
 * Turns a sprite into a cannon that catches the rat on first contact and launches it on fire().
 * onManagedUpdate() detects the collision once. changeRatBehaviour() then hides the rat, makes its
 * body static near the cannon's centre and starts a looping swing between the two given angles.
 * fire() stops the swing, makes the body dynamic again and sets its velocity along the cannon's
 * current rotation. isEnable is set on capture and cleared by fire(), and setEnable() can also
 * change it.
 */
package com.example.savethemouse.object;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.example.savethemouse.common.Constants;
import com.example.savethemouse.common.Utility;
import com.example.savethemouse.manager.AudioManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Cannon extends Sprite {
    
    private boolean isEnable =false;
    private float fromAngle, toAngle;
    private Rat rat;
    private AudioManager audioManager;
    /**
     * Cleared on the first hit, so once the rat has been fired, this cannon never catches it
     * again.
     */
    private boolean isNotCollide =true;

    public Cannon(float pX, float pY, float pFromAngle, float pToAngle,ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Rat rat,AudioManager audioManager) {
        // The sprite is drawn at 60% of the texture width and turns around a point a quarter of
        // the way across that width and halfway down.
        super(pX, pY, pTextureRegion.getWidth()*0.6f, pTextureRegion.getHeight(), pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.audioManager =audioManager;
        this.rat =rat;
        this.fromAngle=pFromAngle;
        this.toAngle = pToAngle;
        setUserData(Constants.USERDATA_CANNON);
        setRotationCenter(getWidthScaled()*0.25f, getHeightScaled()*0.5f);
    }

    private void rotateCannon(){
        this.registerEntityModifier(
                new LoopEntityModifier(
                        new SequenceEntityModifier(
                                new RotationModifier(2.f,fromAngle,toAngle),
                                new RotationModifier(2.f,toAngle,fromAngle))));
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {

        if(isNotCollide && rat.collidesWith(this)) {
            changeRatBehaviour();
            isNotCollide= false;
        }

        super.onManagedUpdate(pSecondsElapsed);
    }

    private void changeRatBehaviour(){
        if(Utility.flagSound)this.audioManager.cannonInSound.play();
        this.rotateCannon();
        isEnable = true;

        // A static body is unaffected by gravity and forces, so the hidden rat stays put. Its
        // position is the cannon centre with y reduced by a quarter of the rat's height, converted
        // to metres.
        rat.getRatBody().setType(BodyDef.BodyType.StaticBody);
        Vector2 v2i = Vector2Pool.obtain();
        v2i.x = pixelToMeter(getX() + getWidth() * 0.5f);
        v2i.y = pixelToMeter(getY() + getHeight() * 0.5f - rat.getHeight() * 0.25f);
        rat.getRatBody().setTransform(v2i, rat.getRatBody().getAngle());
        if(rat.getBubble() != null)rat.getBubble().setVisible(false);
        rat.setVisible(false);
        Vector2Pool.recycle(v2i);
    }

    private float pixelToMeter(float pixelValue) {
        return pixelValue / 32;
    }

    public void fire() {
        if(Utility.flagSound)this.audioManager.cannonOutSound.play();
        this.clearEntityModifiers();
        rat.getRatBody().setType(BodyDef.BodyType.DynamicBody);
        // Since cos(360-r) = cos r and -sin(360-r) = sin r, the velocity is 10 m/s along the
        // sprite's rotation: rotation 0 gives (10, 0) and rotation 90 gives (0, 10).
        float angle = MathUtils.degToRad(360 -getRotation());
        Vector2 f = Vector2Pool.obtain();
        f.set(10 * FloatMath.cos(angle), -10 * FloatMath.sin(angle));
        rat.getRatBody().setLinearVelocity(f);
        Vector2Pool.recycle(f);
        if(rat.getBubble() != null)rat.getBubble().setVisible(true);
        rat.setVisible(true);
        isEnable = false;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

}
