/*
 * Builds a blower sprite backed by a static sensor circle in the physics world and, when
 * pressAnimation() is called, pushes the rat away from that circle. The animation's start calls
 * blow(), which scans every body in the world and applies a distance-scaled force pointing away
 * from the circle to dynamic bodies tagged as the rat within range. The animation's end resets the
 * frame to 0. setRotation() moves the circle to the blowing side once the sprite is turned to 90
 * degrees or more.
 */
package com.example.savethemouse.object;

import android.util.FloatMath;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.savethemouse.common.Constants;

import java.util.Iterator;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Blower extends AnimatedSprite {

    /**
     * Sensor circle that serves as the origin of the blow; blow() reads its position and
     * setRotation() moves it.
     */
    private Body blowerBody;
    private float pCenterX,pCenterY;
    private PhysicsWorld mPhysicsWorld;

    public Blower(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld) {
        super(pX, pY, pTiledTextureRegion.deepCopy(), pVertexBufferObjectManager);
        this.mPhysicsWorld =mPhysicsWorld;
        setUserData(Constants.USERDATA_BLOWER);
        /*		Blower Body	*/
        final FixtureDef BLOWER_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.2f,0.2f,0.2f,true);
        // The circle sits a quarter of the way across the sprite, centred vertically, with a
        // radius of half the sprite height: a 64x40 sprite at (0,0) gets a circle centred at
        // (16,20) with radius 20 pixels.
        pCenterX = getX()+getWidth()*0.25f;
        pCenterY = getY()+getHeight()*0.5f;
        blowerBody = PhysicsFactory.createCircleBody(mPhysicsWorld,pCenterX,pCenterY,0.5f*getHeight() ,BodyDef.BodyType.StaticBody , BLOWER_FIXTUREDEF);
        blowerBody.setUserData(Constants.USERDATA_BLOWER);
    }

    public void pressAnimation(){
        this.animate(70, false, new IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                blow();
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                setCurrentTileIndex(0);
            }
        });
    }

    @Override
    public void setRotation(float pRotation) {

        super.setRotation(pRotation);

        // For rotations of 90 degrees or more the circle moves to three quarters of the width.
        // Only x changes, divided by 32 to go from pixels to world metres, while y and the angle
        // are kept. Rotating back below 90 never moves it back.
        if(pRotation >= 90){
            pCenterX = getX() + getWidth() * 0.75f;
            Vector2 v2i = Vector2Pool.obtain();
            v2i.x = pCenterX / 32;
            v2i.y = blowerBody.getPosition().y ;
            blowerBody.setTransform(v2i,blowerBody.getAngle());
            Vector2Pool.recycle(v2i);
        }

    }

    private void blow(){
        Iterator<Body> bodies =  mPhysicsWorld.getBodies();
        Vector2 blowerPosition = Vector2Pool.obtain(blowerBody.getPosition());
        float RANGE = 9.f;
        while(bodies.hasNext()){
            Body body = bodies.next();
            if(body.getType().equals(BodyDef.BodyType.DynamicBody)){
                Vector2 bodyPosition = Vector2Pool.obtain(body.getPosition());
                float dX = bodyPosition.x - blowerPosition.x;
                float dY = bodyPosition.y - blowerPosition.y;
                float dist = FloatMath.sqrt(dX * dX + dY * dY);
                // Force falls linearly with distance: 1000 at the blower, 900 at 5 metres, 820 at
                // 9 metres. Only distances under RANGE reach applyForce, so the 50 in the formula
                // never makes the force zero or negative here.
                float force = ((50f - dist) / 50f) * 1000f;

                // Angle of the line from the blower to the body, so the force vector built below
                // points away from the blower.
                float angle = (float) Math.atan2(dY , dX);

                if(dist < RANGE){
                    Vector2 bf = Vector2Pool.obtain(new Vector2(FloatMath.cos(angle)* force , FloatMath.sin(angle) * force));
                    // Dynamic bodies that are not the rat are measured but left untouched.
                    if(body.getUserData().equals(Constants.USERDATA_RAT)) {
                        body.applyForce(bf, body.getWorldCenter());
                    }
                    Vector2Pool.recycle(bf);
                }
                Vector2Pool.recycle(bodyPosition);
            }
        }
        Vector2Pool.recycle(blowerPosition);

    }

}
