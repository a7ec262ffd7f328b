package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's Box2D extension (no registry serves it): the physics world's
 * connectors, updated in the order they were registered.
 */
public class PhysicsConnectorManager {
	/**
	 * Holds a list rather than being one; AndEngine's manager extends ArrayList and is itself an
	 * update handler.
	 */
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	void add(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	void remove(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	void clear() {
		this.mPhysicsConnectors.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			this.mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** The first connector of the shape, or null when it has none. */
	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			final PhysicsConnector physicsConnector = this.mPhysicsConnectors.get(i);
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
