/*
 * Builds a hanging chain of dynamic box bodies between two existing bodies and attaches one sprite
 * per link to the scene. The angle from pAttachFrom to pAttachTo is computed first; each link's
 * sprite is laid out along that line from the previous link. createRope must run before each body
 * is made, because createBoxBody takes its size and position from the sprite. Rope joints link
 * pAttachFrom to the first segment, each segment to the next, and the last segment to pAttachTo.
 */
package com.example.savethemouse.object;

import android.util.FloatMath;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.example.savethemouse.common.Constants;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class Rope 
{
	/**
	 * Parallel arrays: index i of ropeSegments and RopeSegmentsBodies describe the same link.
	 */
	public final Sprite ropeSegments[];
	public final Body RopeSegmentsBodies[];
	/**
	 * One fixture definition is shared and its density mutated between links; Box2D copies the
	 * values when each body is created.
	 */
	public FixtureDef RopeSegmentFixtureDef;
	private Body pAttachFrom;
	
	private float ropeAngle;
	public final int numRopeSegments;
	public final float ropeSegmentsLength;
	public final float ropeSegmentsOverlap;
	
	public Rope(final Body pAttachFrom, Body pAttachTo, int pNumRopeSegments,
			final float pRopeSegmentsLength, final float ropeSegmentsOverlap,
			final float minDensity, final float maxDensity,
			final IEntity pScene, ITextureRegion mRopeTextureRegion, final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		this.numRopeSegments = pNumRopeSegments;
		this.ropeSegmentsLength = pRopeSegmentsLength;
		this.ropeSegmentsOverlap = ropeSegmentsOverlap;
		this.ropeSegments = new Sprite[this.numRopeSegments];
		this.RopeSegmentsBodies = new Body[this.numRopeSegments];
		this.pAttachFrom = pAttachFrom;

		float dx = pAttachTo.getPosition().x - pAttachFrom.getPosition().x;  
	    float dy = pAttachTo.getPosition().y - pAttachFrom.getPosition().y;  
	    // atan2 of the physics-space offset, in degrees; pAttachTo directly along +y from
	    // pAttachFrom gives 90.
	    this.ropeAngle = MathUtils.radToDeg(MathUtils.atan2(dy, dx));  

	    RopeSegmentFixtureDef = PhysicsFactory.createFixtureDef(maxDensity, 0.01f, 0.01f, false, Constants.CATEGORYBIT_ROPE, Constants.MASKBIT_ROPE, (short)0);				
		
		// Create the rope bodies, sprites, and joints between them
		for(int i = 0; i < this.numRopeSegments; i++)
		{				
			final RopeJointDef ropeJointDef = new RopeJointDef();
			this.createRope(i, mRopeTextureRegion, pVertexBufferObjectManager);
			
			// Decrease the density for each following segment
			if(i > 0)
				RopeSegmentFixtureDef.density -= (maxDensity - minDensity) / this.numRopeSegments;
			
			// Create the rope segment bodies
			this.RopeSegmentsBodies[i] = PhysicsFactory.createBoxBody(pPhysicsWorld, this.ropeSegments[i], BodyDef.BodyType.DynamicBody, RopeSegmentFixtureDef);
			this.RopeSegmentsBodies[i].setUserData(Constants.USERDATA_ROPE);
			// Damping calms swinging; bullet mode turns on continuous collision so fast links do
			// not pass through thin bodies.
			this.RopeSegmentsBodies[i].setAngularDamping(3);
			this.RopeSegmentsBodies[i].setLinearDamping(0.75f);
			this.RopeSegmentsBodies[i].setBullet(true);
			
			// Create the joints
			if(i < 1)
			{
				// The first link hangs from the attach body's centre to a point 0.16 m up its own
				// axis; maxLength caps the anchor distance, not a fixed spacing.
				ropeJointDef.bodyA = pAttachFrom;
				ropeJointDef.bodyB = RopeSegmentsBodies[i];
				ropeJointDef.localAnchorA.set(0,0);
				ropeJointDef.localAnchorB.set(0, 0.16f);
				ropeJointDef.maxLength = 0.16f;
			}
			else
			{
				ropeJointDef.bodyA = RopeSegmentsBodies[i - 1];
				ropeJointDef.bodyB = RopeSegmentsBodies[i];
				// Anchors at -0.16 and +0.16 join the previous link's bottom end to this link's
				// top end, allowing at most 0.16 m of slack.
				ropeJointDef.localAnchorA.set(0, -0.16f);
				ropeJointDef.localAnchorB.set(0, 0.16f);
				ropeJointDef.maxLength = 0.16f;				
			}

			final PhysicsConnector RopeSegmentPhysConnector = new PhysicsConnector(this.ropeSegments[i],this.RopeSegmentsBodies[i], true, true);
			pPhysicsWorld.registerPhysicsConnector(RopeSegmentPhysConnector);
			// Jointed neighbours do not collide with each other, so overlapping links do not push
			// apart.
			ropeJointDef.collideConnected = false;
			pPhysicsWorld.createJoint(ropeJointDef);
			pScene.attachChild(this.ropeSegments[i]);
		}       
		
		// Create final attachment between the last rope segment and the attach-to body
		final RopeJointDef ropeJointDef = new RopeJointDef();
		ropeJointDef.collideConnected = false;
		// Uses the array length, so at least one segment is required or this index is -1.
		ropeJointDef.bodyA = this.RopeSegmentsBodies[this.RopeSegmentsBodies.length - 1];
		ropeJointDef.bodyB = pAttachTo;
		ropeJointDef.localAnchorA.set(0, -0.15f);
		ropeJointDef.localAnchorB.set(0, 0);
		ropeJointDef.maxLength = 0.15f;

		pPhysicsWorld.createJoint(ropeJointDef);
	}
	
	private void createRope(int i, ITextureRegion mRopeTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
	{
		if (i < 1)
		{
			// 32 converts world metres back to pixels; the first sprite starts at the attach
			// body's centre, raised by a quarter of the segment length.
			this.ropeSegments[i] = new Sprite(this.pAttachFrom.getWorldCenter().x * 32f, this.pAttachFrom.getWorldCenter().y * 32f - this.ropeSegmentsLength / 4,
					mRopeTextureRegion.getWidth(), mRopeTextureRegion.getHeight() * 1.25f, mRopeTextureRegion.deepCopy(), pVertexBufferObjectManager);
		}
		else
		{
			// Steps one previous sprite height along the rope angle: at 90 degrees and height 20,
			// x stays and y grows by 20.
			float xx = this.ropeSegments[i - 1].getX() + FloatMath.cos(MathUtils.degToRad(this.ropeAngle)) * this.ropeSegments[i - 1].getHeight();
			float yy = this.ropeSegments[i - 1].getY() + FloatMath.sin(MathUtils.degToRad(this.ropeAngle)) * this.ropeSegments[i - 1].getHeight();

			// Height is stretched by 1.25, so consecutive sprites overlap instead of showing gaps.
			this.ropeSegments[i] = new Sprite(xx, yy, mRopeTextureRegion.getWidth(), mRopeTextureRegion.getHeight() * 1.25f, mRopeTextureRegion.deepCopy(), pVertexBufferObjectManager);
		}		
		
		// Adding 90 degrees turns the sprite's vertical axis, along which links are stacked, onto
		// the rope direction.
		this.ropeSegments[i].setRotation(this.ropeAngle+90);
	}
}
