/*
 * Builds an animated electric-current strip with cable sprites attached above and below it, and a
 * static sensor box. Both the sprite and the box are tagged USERDATA_ELECTRIC_CURRENT, and no
 * reference to the body is kept after construction.
 */
package com.example.savethemouse.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.savethemouse.common.Constants;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ElectricCurrent extends AnimatedSprite {

    private final FixtureDef CURRENT_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.2f,0.2f,0.2f,true);
    public ElectricCurrent(float pX, float pY,float pWidth,float pHeight,float pRotation, ITiledTextureRegion pTiledTextureRegion, ITextureRegion pTextureRegionCable, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld) {
        super(pX, pY,pWidth,pHeight,pTiledTextureRegion.deepCopy(), pVertexBufferObjectManager);
        setRotation(pRotation);
        setUserData(Constants.USERDATA_ELECTRIC_CURRENT);
        float pCenterX = getX()+getWidth()*0.5f;
        float pCenterY = getY()+getHeight()*0.5f;
        // The box is half the sprite's width and 80% of its height, centred on the sprite and
        // turned by pRotation, so its contact area is narrower than what is drawn.
        Body currentBody = PhysicsFactory.createBoxBody(mPhysicsWorld,pCenterX,pCenterY,0.5f * getWidth(),0.8f * getHeight(), pRotation, BodyDef.BodyType.StaticBody,CURRENT_FIXTUREDEF);
        currentBody.setUserData(Constants.USERDATA_ELECTRIC_CURRENT);
        /* top cable */
        Sprite topSprite = new Sprite(0,-pTextureRegionCable.getHeight()*0.7f,pTextureRegionCable.deepCopy(),pVertexBufferObjectManager);
        this.attachChild(topSprite);
        /* below cable */
        Sprite belowSprite = new Sprite(0,pTiledTextureRegion.getTextureRegion(0).getHeight()*0.9f,pTextureRegionCable.deepCopy(),pVertexBufferObjectManager);
        belowSprite.setFlippedVertical(true);
        this.attachChild(belowSprite);
        // Loops through the tiles at 200 ms per frame.
        this.animate(200);
    }
}
