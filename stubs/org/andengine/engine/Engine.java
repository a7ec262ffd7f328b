package org.andengine.engine;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine engine (no registry serves it): holds the scene shown and the
 * managers. Each frame runs the runnables queued for the update thread, in order, then updates
 * the scene; touches, in camera coordinates, go to the scene at once.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	/**
	 * Takes seconds and runs only the queued runnables and the scene; AndEngine's Engine.onUpdate
	 * takes nanoseconds and also runs its registered update handlers.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	public boolean onTouch(final TouchEvent pTouchEvent) {
		return mScene != null && mScene.onSceneTouchEvent(pTouchEvent);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/**
	 * Always given here, where AndEngine's Engine throws unless the engine options asked for
	 * music.
	 */
	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}
}
