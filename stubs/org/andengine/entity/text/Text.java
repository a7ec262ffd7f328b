package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a text in a font at a position.
 * Nothing is drawn, so it has no measured size.
 */
public class Text extends Entity {
	private final Font mFont;
	private final CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// AndEngine sizes it from the font's glyphs instead of 0 by 0.
		super(pX, pY, 0, 0);
		mFont = pFont;
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}
}
