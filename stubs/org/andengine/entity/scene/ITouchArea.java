package org.andengine.entity.scene;

/**
 * Stand-in for the AndEngine engine (no registry serves it): something a scene hands touches to.
 */
public interface ITouchArea {
	/** Whether the scene point pX, pY lies on this area as it stands on the scene. */
	boolean contains(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
