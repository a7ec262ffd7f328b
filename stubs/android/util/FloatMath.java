package android.util;

/**
 * Stand-in for android.util.FloatMath, which left the Android SDK after API 22: the float
 * versions of sqrt, sin and cos that the game calls.
 */
public final class FloatMath {
	private FloatMath() {
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static float sin(float angle) {
		return (float) Math.sin(angle);
	}

	public static float cos(float angle) {
		return (float) Math.cos(angle);
	}
}
