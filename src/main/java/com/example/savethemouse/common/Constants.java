/*
 * Holds shared constant values: the 600 by 1024 camera size, the integer scene ids that
 * GameActivity switches on and reads back from scene user data, string tags for sprite user data,
 * bit flags for collision filtering, and rope direction codes.
 */
package com.example.savethemouse.common;

public class Constants {

	public static final int CAMERA_HEIGHT = 1024;
	public static final int CAMERA_WIDTH = 600;

	// ---------------------------------------------
	// SCENE CLASS CONSTANTS
	// ---------------------------------------------

	public final static int LOADING_SCENE = 0;
	public final static int MENU_SCENE = 1;
	public final static int STAGE_SCENE = 2;
	public final static int LEVEL_SELECT_SCENE = 3;
	public final static int GAME_SCENE = 4;
	public final static int GAME_OVER_SCENE = 5;

	// ---------------------------------------------
	// Sprite Name Constants
	// ---------------------------------------------
	public static final String USERDATA_BOLT = "BOLT";
	public static final String USERDATA_BUBBLE = "BUBBLE";
	public static final String USERDATA_CANNON = "CANNON";
	public static final String USERDATA_RAT = "RAT";
	public static final String USERDATA_ELECTRIC_CURRENT = "ELECTRIC_CURRENT";
	public static final String USERDATA_EXIT_DOOR = "EXIT_DOOR";
	public static final String USERDATA_WHEEL = "WHEEL";
	public static final String USERDATA_BLOWER = "BLOWER";
	public static final String USERDATA_DOOR = "DOOR";
	public static final String USERDATA_CHEESE = "CHEESE";
	public static final String USERDATA_ROPE = "ROPE";

	// ---------------------------------------------
	// CATEGORIES AND MASKS CONSTANTS
	// ---------------------------------------------

	public static final short CATEGORYBIT_BOLT = 1;

	/**
	 * Categories are distinct powers of two (1, 2, 4), so a mask can combine several with OR.
	 */
	public static final short CATEGORYBIT_ROPE = 2;

	public static final short CATEGORYBIT_RAT = 4;

	public static final short MASKBIT_ROPE = CATEGORYBIT_BOLT;

	public static final short MASKBIT_BOLT = CATEGORYBIT_BOLT;

	/**
	 * MASKBIT_RAT is 1 | 4 = 5. Under Box2D's filter rule two fixtures touch only when each one's
	 * category ANDs non-zero with the other's mask, so a rope (category 2, mask 1) and a rat
	 * (category 4, mask 5) pass through each other: 2 & 5 = 0.
	 */
	public static final short MASKBIT_RAT = CATEGORYBIT_BOLT
			| CATEGORYBIT_RAT;

	

	public static final int ROPE_LEFT = 0;
	public static final int ROPE_RIGHT = 1;
	public static final int ROPE_UP = 2;
	public static final int ROPE_DOWN = 3;
	public static final int ROPE_ANGLE = 4;

	
}
