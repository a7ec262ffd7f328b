package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

/**
 * Stand-in for AndEngine's Box2D extension (no registry serves it): hands out vectors. Each is new,
 * so recycling has nothing to do.
 */
public class Vector2Pool {
	public static Vector2 obtain() {
		return new Vector2();
	}

	public static Vector2 obtain(final Vector2 pCopyFrom) {
		return new Vector2(pCopyFrom);
	}

	public static void recycle(final Vector2 pVector2) {
	}
}
