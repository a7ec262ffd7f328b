package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;

/**
 * Stand-in for libGDX's Box2D Body, handing the simulation on to jbox2d. jbox2d's body keeps this
 * object as its user data; the game's own tag is kept here. Lengths are in metres, angles in
 * radians.
 */
public class Body {
	final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	/** Adds a fixture of the given jbox2d shape, with the material and filter of the definition. */
	public void createFixture(final FixtureDef pFixtureDef, final Shape pShape) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		fixtureDef.filter.categoryBits = pFixtureDef.filter.categoryBits & 0xFFFF;
		fixtureDef.filter.maskBits = pFixtureDef.filter.maskBits & 0xFFFF;
		fixtureDef.filter.groupIndex = pFixtureDef.filter.groupIndex;
		// Returns nothing, where libGDX's createFixture returns the new Fixture; in these stubs
		// this wrapper is reached only through Contact.
		fixtureDef.userData = new Fixture(this);
		this.mBody.createFixture(fixtureDef);
	}

	/** A new vector each call. */
	public Vector2 getPosition() {
		// libGDX returns one vector kept by the body and overwritten by the next call, as with
		// getWorldCenter; here a returned vector never changes.
		final Vec2 position = this.mBody.getPosition();
		return new Vector2(position.x, position.y);
	}

	/** A new vector each call. */
	public Vector2 getWorldCenter() {
		final Vec2 center = this.mBody.getWorldCenter();
		return new Vector2(center.x, center.y);
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.setTransform(pPosition.x, pPosition.y, pAngle);
	}

	public void setTransform(final float pX, final float pY, final float pAngle) {
		this.mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.setLinearVelocity(pVelocity.x, pVelocity.y);
	}

	public void setLinearVelocity(final float pX, final float pY) {
		this.mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public void setGravityScale(final float pScale) {
		this.mBody.setGravityScale(pScale);
	}

	public void setType(final BodyDef.BodyType pType) {
		this.mBody.setType(pType.mType);
	}

	public BodyDef.BodyType getType() {
		for (final BodyDef.BodyType type : BodyDef.BodyType.values()) {
			if (type.mType == this.mBody.getType()) {
				return type;
			}
		}
		return null;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public Object getUserData() {
		return this.mUserData;
	}

	/** Applies the force, in newtons, at the world point, in metres; wakes the body. */
	public void applyForce(final Vector2 pForce, final Vector2 pPoint) {
		this.mBody.applyForce(new Vec2(pForce.x, pForce.y), new Vec2(pPoint.x, pPoint.y));
	}

	/** A new list of this body's joints at each call. */
	public List<JointEdge> getJointList() {
		final List<JointEdge> joints = new ArrayList<JointEdge>();
		for (org.jbox2d.dynamics.joints.JointEdge edge = this.mBody.getJointList(); edge != null; edge = edge.next) {
			joints.add(new JointEdge((Joint) edge.joint.getUserData()));
		}
		return joints;
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setBullet(final boolean pBullet) {
		this.mBody.setBullet(pBullet);
	}
}
