package org.andengine.opengl.texture.region;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a rectangle of a texture atlas.
 */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
