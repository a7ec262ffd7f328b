package org.andengine.opengl.texture;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a texture of a given size.
 */
public interface ITexture {
	int getWidth();

	int getHeight();
}
