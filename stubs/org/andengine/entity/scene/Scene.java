package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the AndEngine engine (no registry serves it): the root entity of a screen, with a
 * background and touch areas. A touch goes to the registered areas that contain its point, in
 * the order they were registered, hidden ones too; the first whose listener answers true takes
 * it, and otherwise the scene's touch listener gets it.
 */
public class Scene extends Entity {
	private SpriteBackground mBackground;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public SpriteBackground getBackground() {
		return mBackground;
	}

	/**
	 * Takes only a SpriteBackground; AndEngine's accepts any IBackground.
	 */
	public void setBackground(final SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** This stand-in shows no child scenes, so there is none to clear. */
	public void clearChildScene() {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (mOnAreaTouchListener != null) {
			for (final ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
				if (area.contains(x, y)) {
					final float[] local = area.convertSceneToLocalCoordinates(x, y);
					if (mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0],
							local[1])) {
						return true;
					}
				}
			}
		}
		return mOnSceneTouchListener != null
				&& mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
