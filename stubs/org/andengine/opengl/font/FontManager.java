package org.andengine.opengl.font;

import java.util.ArrayList;

/**
 * Stand-in for the AndEngine engine (no registry serves it): keeps the loaded fonts.
 */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		mFontsLoaded.add(pFont);
	}
}
