package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Joint, handing the simulation on to jbox2d. jbox2d's joint keeps this
 * object as its user data.
 */
public class Joint {
	final org.jbox2d.dynamics.joints.Joint mJoint;

	Joint(final org.jbox2d.dynamics.joints.Joint pJoint) {
		this.mJoint = pJoint;
		pJoint.setUserData(this);
	}
}
