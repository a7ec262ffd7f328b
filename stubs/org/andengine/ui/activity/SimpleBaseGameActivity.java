package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine engine (no registry serves it): the activity that hosts the game.
 * It makes the engine in onCreate and a view that fills the window and hands its touches on. At
 * the first onResume, as when a device's surface appears, it creates the resources and then the
 * scene. While resumed, the engine ticks on the main looper about 60 times a second, each frame
 * updated with the seconds since the last one; onPause stops it. Nothing is drawn.
 */
public abstract class SimpleBaseGameActivity extends Activity {
	private static final long FRAME_MILLISECONDS = 16;

	private Engine mEngine;
	private View mView;
	private boolean mGameCreated;
	private long mLastFrameTime;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};

	public abstract EngineOptions onCreateEngineOptions();

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		mView = new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				return onViewTouch(pEvent);
			}
		};
		setContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateResources();
			mEngine.setScene(onCreateScene());
		}
		mLastFrameTime = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		mHandler.removeCallbacks(mFrame);
		super.onPause();
	}

	private boolean onViewTouch(final MotionEvent pEvent) {
		final int action;
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		case MotionEvent.ACTION_UP:
			action = TouchEvent.ACTION_UP;
			break;
		// A cancelled gesture is dropped here, so the scene gets no final event for it; AndEngine
		// passes it on as TouchEvent.ACTION_CANCEL.
		default:
			return false;
		}
		final Camera camera = mEngine.getCamera();
		// This only scales view pixels to camera units; AndEngine's camera also adds its own
		// minimum x and y, so the two differ once the camera has moved from the origin.
		final float x = pEvent.getX() * camera.getWidth() / mView.getWidth();
		final float y = pEvent.getY() * camera.getHeight() / mView.getHeight();
		mEngine.onTouch(new TouchEvent(x, y, action));
		return true;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
