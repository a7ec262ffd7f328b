package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the AndEngine engine (no registry serves it): a sprite of a tiled region that
 * keeps its current tile and steps through tiles over time while animated.
 */
public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private IAnimationListener mListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private long mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public ITiledTextureRegion getTextureRegion() {
		return (ITiledTextureRegion) super.getTextureRegion();
	}

	public int getCurrentTileIndex() {
		return getTextureRegion().getCurrentTileIndex();
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		getTextureRegion().setCurrentTileIndex(pCurrentTileIndex);
	}

	/** Loops over all tiles, pFrameDuration milliseconds each. */
	public void animate(final long pFrameDuration) {
		animate(pFrameDuration, true, null);
	}

	public void animate(final long pFrameDuration, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		final int tileCount = getTextureRegion().getTileCount();
		final long[] durations = new long[tileCount];
		final int[] frames = new int[tileCount];
		for (int i = 0; i < tileCount; i++) {
			durations[i] = pFrameDuration;
			frames[i] = i;
		}
		animate(durations, frames, pLoop, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		animate(pFrameDurations, pFrames, true, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		// Frame and duration arrays of unequal length are not rejected here, while AndEngine
		// throws IllegalArgumentException for them.
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mListener = pAnimationListener;
		mAnimationMilliseconds = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
		setCurrentTileIndex(pFrames[0]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(final float pSecondsElapsed) {
		final IAnimationListener listener = mListener;
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoop ? -1 : 1);
			}
		}
		long total = 0;
		for (final long duration : mFrameDurations) {
			total += duration;
		}
		// Each step is rounded to whole milliseconds, so 0.0167 s counts as 17 ms and the timing
		// drifts; AndEngine keeps the progress in nanoseconds.
		mAnimationMilliseconds += Math.round(pSecondsElapsed * 1000);
		if (mAnimationMilliseconds >= total) {
			if (!mLoop) {
				mAnimationRunning = false;
				changeFrame(mFrames[mFrames.length - 1]);
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			mAnimationMilliseconds = total == 0 ? 0 : mAnimationMilliseconds % total;
			if (listener != null) {
				listener.onAnimationLoopFinished(this, -1, -1);
			}
		}
		long frameEnd = 0;
		for (int i = 0; i < mFrames.length; i++) {
			frameEnd += mFrameDurations[i];
			if (mAnimationMilliseconds < frameEnd) {
				changeFrame(mFrames[i]);
				return;
			}
		}
	}

	private void changeFrame(final int pTileIndex) {
		final int oldTileIndex = getCurrentTileIndex();
		if (oldTileIndex != pTileIndex) {
			setCurrentTileIndex(pTileIndex);
			if (mListener != null) {
				mListener.onAnimationFrameChanged(this, oldTileIndex, pTileIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
				int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
