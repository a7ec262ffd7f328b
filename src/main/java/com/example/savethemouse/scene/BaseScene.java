/*
 * Abstract base scene holding the activity and texture manager passed in, plus a vertex buffer
 * manager left for subclasses to assign; each subclass supplies clearScene to tear down its
 * content.
 */
package com.example.savethemouse.scene;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.manager.TextureManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
	protected GameActivity gameActivity;
	protected TextureManager textureManager;
	protected VertexBufferObjectManager mVertexBufferObjectManager;

	public BaseScene(TextureManager textureManager, GameActivity gameActivity) {
		this.textureManager = textureManager;
		this.gameActivity = gameActivity;
	}

	abstract public void clearScene();

}
