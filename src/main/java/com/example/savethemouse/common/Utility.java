/*
 * Keeps game-wide mutable state in static fields and offers three helpers. Each helper creates its
 * own BitmapTextureAtlas, loads it into the engine's texture manager, and returns a region or font
 * built on it. They read the engine from the GameActivity passed in, so they can run only after
 * its engine exists.
 */
package com.example.savethemouse.common;

import android.graphics.Typeface;

import com.example.savethemouse.GameActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Utility {
	/**
	 * Static fields live as long as the process, so a value set by one scene is seen by later
	 * scenes and survives scene swaps.
	 */
	public static int levelId = 1;
	public static int stageId = 1;
	public static int levelCheese = 0;
	public static boolean winFlag = false;
	public static boolean flagSound = true;
	public static boolean isBlack = false;
	public static boolean gameComplete = false;
	public static boolean isPlayLevelMusic = true;

	public static ITiledTextureRegion loadTiledTexture(int width, int height,
			int column, int row, String name, GameActivity gameActivity) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(gameActivity
				.getEngine().getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameActivity.getEngine().getTextureManager().loadTexture(texture);
		// A source the full size of the atlas goes in at 0,0 first, and the asset is placed over
		// it at the same origin, so width and height must cover the image.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		// The image is cut into column by row equal tiles; for example, a 512-pixel-wide image
		// with 4 columns gives tiles 128 pixels wide.
		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, gameActivity, name, 0, 0,
						column, row);
	}

	public static Font loadFont(int size, int color,
			GameActivity gameActivity) {

		// Each font gets its own 256 by 256 atlas, whatever size is passed in.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(gameActivity
				.getEngine().getTextureManager(), 256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTexture.clearTextureAtlasSources();

		Font mFont = new Font(gameActivity.getFontManager(), mFontTexture,
				Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD), size,
				true, color);
		gameActivity.getEngine().getTextureManager().loadTexture(mFontTexture);
		gameActivity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	public static ITextureRegion loadTexture(int width, int height,
			String name, GameActivity gameActivity) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(gameActivity
				.getEngine().getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameActivity.getEngine().getTextureManager().loadTexture(texture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(texture,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);

		return BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, gameActivity, name, 0, 0);
	}
}
