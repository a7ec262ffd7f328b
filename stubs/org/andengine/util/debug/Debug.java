package org.andengine.util.debug;

import android.util.Log;

/**
 * Stand-in for the AndEngine engine (no registry serves it): logs errors.
 */
public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", pThrowable.toString(), pThrowable);
	}
}
