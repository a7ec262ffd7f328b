/*
 * Places a rotated door sprite with a static sensor circle at its centre, radius half the sprite
 * height, and gives the body an angle derived from the sprite's rotation; getDoorBody() returns
 * the body.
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
import org.andengine.util.math.MathUtils;

public class Door extends Sprite {

    private Body doorBody;

    public Door(float pX, float pY,float pAngle,ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,PhysicsWorld mPhysicsWorld) {
        // The texture region is used as passed, not deep-copied as Cheese, Bolt and ExitDoor do.
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        setUserData(Constants.USERDATA_DOOR);
        setRotation(pAngle);
        final FixtureDef DOOR_FIXTUREDEF = PhysicsFactory.createFixtureDef(0.2f, 0.2f, 0.2f, true);
        final float pCenterX = getX() + getWidth() * 0.5f;
        final float pCenterY = getY() + getHeight() * 0.5f;
        doorBody = PhysicsFactory.createCircleBody(mPhysicsWorld, pCenterX, pCenterY, getHeight() *0.5f, BodyDef.BodyType.StaticBody, DOOR_FIXTUREDEF);
        // The body angle is 360 - (rotation - 90) degrees in radians: rotation 90 gives 360
        // degrees (2π), and rotation 0 gives 450 degrees, the same direction as 90. On a circle
        // this changes what getAngle() reports, not the contact area.
        final float bodyRotation = MathUtils.degToRad(360- (getRotation()-90));
        doorBody.setTransform(doorBody.getPosition(),bodyRotation);
        doorBody.setUserData(Constants.USERDATA_DOOR);
    }

    public Body getDoorBody(){
        return doorBody;
    }
}
