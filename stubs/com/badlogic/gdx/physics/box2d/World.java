package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.Collision;
import org.jbox2d.collision.Distance;
import org.jbox2d.collision.TimeOfImpact;
import org.jbox2d.common.Mat22;
import org.jbox2d.common.Mat33;
import org.jbox2d.common.Rot;
import org.jbox2d.common.Vec2;
import org.jbox2d.common.Vec3;
import org.jbox2d.pooling.IDynamicStack;
import org.jbox2d.pooling.IWorldPool;
import org.jbox2d.pooling.normal.DefaultWorldPool;

/**
 * Stand-in for libGDX's Box2D World, handing the simulation on to jbox2d. Lengths are in metres.
 */
public class World {
	private final org.jbox2d.dynamics.World mWorld;

	public World(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new org.jbox2d.dynamics.World(new Vec2(pGravity.x, pGravity.y), new Pool());
		this.mWorld.setAllowSleep(pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = pBodyDef.type.mType;
		bodyDef.position.set(pBodyDef.position.x, pBodyDef.position.y);
		bodyDef.angle = pBodyDef.angle;
		return new Body(this.mWorld.createBody(bodyDef));
	}

	/** Also destroys the body's joints. */
	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.mBody);
	}

	/** The game makes only rope joints. */
	public Joint createJoint(final JointDef pJointDef) {
		// Any other JointDef fails this cast with a ClassCastException, whereas libGDX builds
		// every joint kind.
		final RopeJointDef ropeJointDef = (RopeJointDef) pJointDef;
		final org.jbox2d.dynamics.joints.RopeJointDef jointDef = new org.jbox2d.dynamics.joints.RopeJointDef();
		jointDef.bodyA = ropeJointDef.bodyA.mBody;
		jointDef.bodyB = ropeJointDef.bodyB.mBody;
		jointDef.localAnchorA.set(ropeJointDef.localAnchorA.x, ropeJointDef.localAnchorA.y);
		jointDef.localAnchorB.set(ropeJointDef.localAnchorB.x, ropeJointDef.localAnchorB.y);
		jointDef.maxLength = ropeJointDef.maxLength;
		jointDef.collideConnected = ropeJointDef.collideConnected;
		return new Joint(this.mWorld.createJoint(jointDef));
	}

	public void destroyJoint(final Joint pJoint) {
		this.mWorld.destroyJoint(pJoint.mJoint);
	}

	public void step(final float pTimeStep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld.step(pTimeStep, pVelocityIterations, pPositionIterations);
	}

	public void clearForces() {
		this.mWorld.clearForces();
	}

	/** A new list of the bodies at each call. */
	public List<Body> getBodies() {
		final List<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body body = this.mWorld.getBodyList(); body != null; body = body.getNext()) {
			bodies.add((Body) body.getUserData());
		}
		return bodies;
	}

	/** A new list of the joints at each call. */
	public List<Joint> getJoints() {
		final List<Joint> joints = new ArrayList<Joint>();
		for (org.jbox2d.dynamics.joints.Joint joint = this.mWorld.getJointList(); joint != null; joint = joint.getNext()) {
			joints.add((Joint) joint.getUserData());
		}
		return joints;
	}

	/** The listener hears of jbox2d's contacts as contacts between the stand-in fixtures. */
	public void setContactListener(final ContactListener pContactListener) {
		// One empty Manifold and ContactImpulse serve every callback and carry nothing from
		// jbox2d, and each callback gets a new Contact, where libGDX reuses one Contact backed by
		// the native one. libGDX also accepts a null listener and skips its callbacks, while here
		// the wrapper would throw at the first contact.
		final Manifold manifold = new Manifold();
		final ContactImpulse impulse = new ContactImpulse();
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.collision.Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact), manifold);
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact), impulse);
			}
		});
	}

	/**
	 * jbox2d's own pool, except that Vec2s and Rots are new at each pop. jbox2d 2.2.1.1's
	 * RopeJoint.initVelocityConstraints takes two Rots and a Vec2 from the pool and, when its anchors
	 * are within 0.005 m of each other, returns without giving them back; with the pool's stacks
	 * (100 deep) a hanging rope then runs them out within a few seconds.
	 */
	private static class Pool implements IWorldPool {
		private final DefaultWorldPool mPool = new DefaultWorldPool(100, 10);

		public Vec2 popVec2() {
			return new Vec2();
		}

		public Vec2[] popVec2(final int pCount) {
			final Vec2[] vectors = new Vec2[pCount];
			for (int i = 0; i < pCount; i++) {
				vectors[i] = new Vec2();
			}
			return vectors;
		}

		/**
		 * Empty, unlike jbox2d's DefaultWorldPool, which returns vectors to its stack; popped
		 * vectors are left to the garbage collector.
		 */
		public void pushVec2(final int pCount) {
		}

		public Rot popRot() {
			return new Rot();
		}

		public void pushRot(final int pCount) {
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getPolyContactStack() {
			return this.mPool.getPolyContactStack();
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getCircleContactStack() {
			return this.mPool.getCircleContactStack();
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getPolyCircleContactStack() {
			return this.mPool.getPolyCircleContactStack();
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getEdgeCircleContactStack() {
			return this.mPool.getEdgeCircleContactStack();
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getEdgePolyContactStack() {
			return this.mPool.getEdgePolyContactStack();
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getChainCircleContactStack() {
			return this.mPool.getChainCircleContactStack();
		}

		public IDynamicStack<org.jbox2d.dynamics.contacts.Contact> getChainPolyContactStack() {
			return this.mPool.getChainPolyContactStack();
		}

		public Vec3 popVec3() {
			return this.mPool.popVec3();
		}

		public Vec3[] popVec3(final int pCount) {
			return this.mPool.popVec3(pCount);
		}

		public void pushVec3(final int pCount) {
			this.mPool.pushVec3(pCount);
		}

		public Mat22 popMat22() {
			return this.mPool.popMat22();
		}

		public Mat22[] popMat22(final int pCount) {
			return this.mPool.popMat22(pCount);
		}

		public void pushMat22(final int pCount) {
			this.mPool.pushMat22(pCount);
		}

		public Mat33 popMat33() {
			return this.mPool.popMat33();
		}

		public void pushMat33(final int pCount) {
			this.mPool.pushMat33(pCount);
		}

		public AABB popAABB() {
			return this.mPool.popAABB();
		}

		public AABB[] popAABB(final int pCount) {
			return this.mPool.popAABB(pCount);
		}

		public void pushAABB(final int pCount) {
			this.mPool.pushAABB(pCount);
		}

		public Collision getCollision() {
			return this.mPool.getCollision();
		}

		public TimeOfImpact getTimeOfImpact() {
			return this.mPool.getTimeOfImpact();
		}

		public Distance getDistance() {
			return this.mPool.getDistance();
		}

		public float[] getFloatArray(final int pLength) {
			return this.mPool.getFloatArray(pLength);
		}

		public int[] getIntArray(final int pLength) {
			return this.mPool.getIntArray(pLength);
		}

		public Vec2[] getVec2Array(final int pLength) {
			return this.mPool.getVec2Array(pLength);
		}
	}
}
