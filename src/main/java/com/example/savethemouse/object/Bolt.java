/*
 * Creates a static, solid circle body sized from the sprite, tags both the sprite and the body
 * with USERDATA_BOLT, and hands the body to callers through getBoltBody().
 */
package com.example.savethemouse.object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.savethemouse.common.Constants;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Bolt extends Sprite {

    private Body boltBody;

    public Bolt(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,PhysicsWorld mPhysicsWorld) {

        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);

        setUserData(Constants.USERDATA_BOLT);

        // Density 1, elasticity 0.5, friction 0.3 and not a sensor. The category and mask bits
        // from Constants decide which fixtures it collides with, and group index 0 leaves
        // filtering to those bits.
        final FixtureDef BOLT_FIXTURE = PhysicsFactory.createFixtureDef(1, 0.5f, 0.3f, false,Constants.CATEGORYBIT_BOLT,Constants.MASKBIT_BOLT,(short) 0);
        boltBody = PhysicsFactory.createCircleBody(mPhysicsWorld,this,BodyDef.BodyType.StaticBody,BOLT_FIXTURE);
        boltBody.setUserData(Constants.USERDATA_BOLT);
    }

    public Body getBoltBody(){
        return boltBody;
    }
}
