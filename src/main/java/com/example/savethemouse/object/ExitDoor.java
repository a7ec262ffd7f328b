/*
 * Places the exit door sprite and a static sensor circle at its centre. Both carry
 * USERDATA_EXIT_DOOR, so user data read from either the sprite or the body gives the same tag.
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

public class ExitDoor extends Sprite{

    private Body exitDoorBody;

    public ExitDoor(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld mPhysicsWorld) {
        super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
        setUserData(Constants.USERDATA_EXIT_DOOR);

        final FixtureDef DOOR_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.2f,0.2f,0.2f,true);
        final float pCenterX =getX()+getWidth()*0.5f;
        final float pCenterY = getY()+getHeight()*0.5f;
        // The radius is 0.4 of the sprite width, inside the drawn edge: an 80-pixel-wide door gets
        // a 32-pixel radius against a 40-pixel half-width.
        exitDoorBody = PhysicsFactory.createCircleBody(mPhysicsWorld,pCenterX,pCenterY,(0.4f *getWidth()),BodyDef.BodyType.StaticBody,	DOOR_FIXTUREDEF );
        exitDoorBody.setUserData(Constants.USERDATA_EXIT_DOOR);

    }
}
