package org.andengine.opengl.texture;

/**
 * Stand-in for the AndEngine engine (no registry serves it): how a texture would be filtered;
 * kept, and nothing is drawn with it.
 */
public class TextureOptions {
	/**
	 * This carries no OpenGL filter or wrap values, unlike AndEngine's constant of the same name.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
