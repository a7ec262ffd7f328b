package org.andengine.opengl.texture.region;

/**
 * Stand-in for the AndEngine engine (no registry serves it): equal tiles of a texture atlas and
 * the index of the current one. A deep copy has a current tile of its own.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTextureRegions;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final ITextureRegion... pTextureRegions) {
		mTextureRegions = pTextureRegions;
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	@Override
	public ITextureRegion getTextureRegion(final int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public float getWidth(final int pTileIndex) {
		return mTextureRegions[pTileIndex].getWidth();
	}

	@Override
	public float getHeight(final int pTileIndex) {
		return mTextureRegions[pTileIndex].getHeight();
	}

	@Override
	public float getWidth() {
		return getWidth(mCurrentTileIndex);
	}

	@Override
	public float getHeight() {
		return getHeight(mCurrentTileIndex);
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final ITextureRegion[] copies = new ITextureRegion[mTextureRegions.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mTextureRegions[i].deepCopy();
		}
		final TiledTextureRegion copy = new TiledTextureRegion(copies);
		copy.setCurrentTileIndex(mCurrentTileIndex);
		return copy;
	}
}
