package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for the AndEngine engine (no registry serves it): cuts regions from an atlas, sized
 * by the image asset (read for its bounds only) or by the source. A missing asset, or one that
 * does not fit its atlas at the given place, throws an exception that names it.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas,
			final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		return createRegion(pAtlas, pSource.toString(), pTextureX, pTextureY,
				pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX,
			final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		return createRegion(pAtlas, path, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas,
			final Context pContext, final String pAssetPath, final int pTextureX,
			final int pTextureY, final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final int[] size = readImageSize(pContext, path);
		createRegion(pAtlas, path, pTextureX, pTextureY, size[0], size[1]);
		// Tile sizes use integer division here, so 100 pixels over 3 columns gives 33-pixel tiles
		// and one pixel is left over; AndEngine divides as floats and gives 33.33.
		final int tileWidth = size[0] / pTileColumns;
		final int tileHeight = size[1] / pTileRows;
		final ITextureRegion[] tiles = new ITextureRegion[pTileColumns * pTileRows];
		for (int row = 0; row < pTileRows; row++) {
			for (int column = 0; column < pTileColumns; column++) {
				tiles[row * pTileColumns + column] = new TextureRegion(pAtlas,
						pTextureX + column * tileWidth, pTextureY + row * tileHeight, tileWidth,
						tileHeight);
			}
		}
		return new TiledTextureRegion(tiles);
	}

	private static int[] readImageSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			// A missing asset throws here, unlike AndEngine's asset source, which only logs the
			// failure and goes on with the size it could not read.
			throw new IllegalArgumentException("Missing image asset: " + pPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Unreadable image asset: " + pPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}

	private static TextureRegion createRegion(final BitmapTextureAtlas pAtlas, final String pName,
			final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pWidth > pAtlas.getWidth()
				|| pTextureY + pHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pName + " (" + pWidth + "x" + pHeight + " at "
					+ pTextureX + "," + pTextureY + ") does not fit its " + pAtlas.getWidth()
					+ "x" + pAtlas.getHeight() + " atlas");
		}
		return new TextureRegion(pAtlas, pTextureX, pTextureY, pWidth, pHeight);
	}
}
