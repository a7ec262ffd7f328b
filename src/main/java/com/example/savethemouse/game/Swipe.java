/*
 * A sprite that cuts ropes it touches. Each frame it tests itself against every segment sprite of
 * every rope in the shared list, and on the first hit it queues that rope's removal on the update
 * thread. The isRopeRemoving flag stops further tests until the queued task has destroyed the
 * rope's joints and bodies, detached its segments and dropped it from the list.
 */
package com.example.savethemouse.game;

import com.badlogic.gdx.physics.box2d.JointEdge;
import com.example.savethemouse.GameActivity;
import com.example.savethemouse.object.Rope;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Swipe extends Sprite {
	private GameActivity gameActivity;
	private ArrayList<Rope> ropeList;
	private boolean isRopeRemoving;
	private PhysicsWorld mPhysicsWorld;

	public Swipe(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,
			ArrayList<Rope> ropeList, PhysicsWorld mPhysicsWorld, GameActivity gameActivity) {
		super(pX, pY, pTextureRegion.deepCopy(), pVertexBufferObjectManager);
		// The caller's list is kept by reference, so removing a rope here also removes it from the
		// caller's list.
		this.ropeList = ropeList;
		this.gameActivity = gameActivity;
		this.mPhysicsWorld = mPhysicsWorld;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!isRopeRemoving) {
			for (int i = 0; i < ropeList.size(); i++) {
				Rope rope = ropeList.get(i);
				for (int j = 0; j < rope.ropeSegments.length; j++) {
					if (this.collidesWith(rope.ropeSegments[j])) {
						isRopeRemoving = true;
						removeRope(rope);
						// Returning skips super.onManagedUpdate, so on the frame a cut is found
						// the sprite's own modifiers and children are not updated.
						return;
					}
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void removeRope(final Rope rope) {
		// The destruction runs as a queued task on the update thread, not in the middle of this
		// entity's update.
		gameActivity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {

				// The rope's joints are destroyed before its segment bodies. Each destroy shrinks the
				// joint list, so it is walked from its end.
				for (int i = 0; i < rope.RopeSegmentsBodies.length; i++) {
					for (int j = rope.RopeSegmentsBodies[i]
							.getJointList().size() - 1; j >= 0; j--) {
						final JointEdge jointEdge = rope.RopeSegmentsBodies[i]
								.getJointList().get(j);
						mPhysicsWorld.destroyJoint(jointEdge.joint);
					}
				}

				for (int i = 0; i < rope.ropeSegments.length; i++) {
					final Sprite segmentSprite = rope.ropeSegments[i];
					final PhysicsConnector mPhysicsConnector = mPhysicsWorld
							.getPhysicsConnectorManager()
							.findPhysicsConnectorByShape(segmentSprite);

					// A segment with no connector or body is still detached; where there is one,
					// the body is destroyed before its connector is unregistered.
					if (mPhysicsConnector != null) {
						if (mPhysicsConnector.getBody() != null) {
							mPhysicsWorld.destroyBody(mPhysicsConnector
									.getBody());
							mPhysicsWorld
									.unregisterPhysicsConnector(mPhysicsConnector);
						}
					}
					segmentSprite.detachSelf();
				}
				ropeList.remove(rope);
				isRopeRemoving = false;
			}
		});
	}
}
