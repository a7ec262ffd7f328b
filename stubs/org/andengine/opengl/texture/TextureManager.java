package org.andengine.opengl.texture;

import java.util.ArrayList;

/**
 * Stand-in for the AndEngine engine (no registry serves it): keeps the loaded textures.
 */
public class TextureManager {
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public boolean loadTexture(final ITexture pTexture) {
		if (mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		// AndEngine also queues a newly added texture to be uploaded to OpenGL; this stub only
		// records it.
		return mTexturesLoaded.add(pTexture);
	}
}
