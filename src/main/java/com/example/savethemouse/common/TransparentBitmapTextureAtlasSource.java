/*
 * Gives an AndEngine texture atlas a bitmap of the size set at construction, with every pixel
 * transparent, made anew in the requested config at each load.
 */
package com.example.savethemouse.common;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A bitmap source of a given size whose bitmap is fully transparent.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int width;
	private final int height;

	/**
	 * A width or height of zero or less is accepted here and only makes Bitmap.createBitmap throw
	 * when the bitmap loads.
	 */
	public TransparentBitmapTextureAtlasSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public int getTextureWidth() {
		return width;
	}

	@Override
	public int getTextureHeight() {
		return height;
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		// A new bitmap starts with every pixel transparent.
		return Bitmap.createBitmap(width, height, bitmapConfig);
	}
}
