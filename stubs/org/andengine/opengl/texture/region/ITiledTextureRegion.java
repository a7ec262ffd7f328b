package org.andengine.opengl.texture.region;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a region split into equal tiles,
 * one of which is current; its width and height are the current tile's.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	int getCurrentTileIndex();

	void setCurrentTileIndex(int pCurrentTileIndex);

	ITextureRegion getTextureRegion(int pTileIndex);

	float getWidth(int pTileIndex);

	float getHeight(int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
