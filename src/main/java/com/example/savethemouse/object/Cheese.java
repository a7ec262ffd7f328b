/*
 * Shows a pulsing cheese sprite and places a static sensor circle at its centre. Both the sprite
 * and the body are tagged USERDATA_CHEESE, and getCheeseBody() returns the body.
 */
package com.example.savethemouse.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.savethemouse.common.Constants;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Cheese extends Sprite {

    private Body cheeseBody;

    public Cheese(float pX, float pY,  ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,PhysicsWorld mPhysicsWorld) {
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        setUserData(Constants.USERDATA_CHEESE);
        // Scale loops from 0.6 to 0.4 and back, half a second each way. The loop affects only
        // drawing; the physics body keeps its size.
        this.registerEntityModifier(
                new LoopEntityModifier(
                        new SequenceEntityModifier(
                                new ScaleModifier(0.5f,0.6f,0.4f),
                                new ScaleModifier(0.5f,0.4f,0.6f))));
        final FixtureDef CHEESE_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.2f,0.2f,0.2f,true);
        float pCenterX = getX()+getWidth()*0.5f;
        float pCenterY = getY()+getHeight()*0.5f;
        // A radius of 0.2 of the unscaled width equals the drawn half-width at the smallest scale,
        // 0.4. For a 100-pixel texture both are 20 pixels, so the sensor never reaches past the
        // drawn cheese.
        cheeseBody = PhysicsFactory.createCircleBody(mPhysicsWorld,pCenterX,pCenterY,0.2f * getWidth(), BodyDef.BodyType.StaticBody , CHEESE_FIXTUREDEF);
        cheeseBody.setUserData(Constants.USERDATA_CHEESE);

    }

    public Body getCheeseBody(){
        return cheeseBody;
    }

}
