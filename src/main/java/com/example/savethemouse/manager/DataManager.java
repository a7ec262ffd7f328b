/*
 * Stores game progress in the activity's private SharedPreferences: a star count per level, under
 * PREF_STAR followed by the level number (level 5 uses "PREF_STAR5"), and a sound on/off flag. On
 * the first run, the constructor writes zero stars for levels 1 to 24 and turns sound on. It then
 * clears the first-run flag so this seeding happens only once. Each setter commits at once, so a
 * value is saved as soon as it is set.
 */
package com.example.savethemouse.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Utility;

public class DataManager {

	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";
	private static final String PREF_STAR = "PREF_STAR";
	private static final String PREF_SOUND = "PREF_SOUND";

	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;

	public DataManager(GameActivity gameActivity) {

		gamePreferences = gameActivity.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		// A missing PREF_FIRST_RUN key reads as true, so a fresh install takes this branch.
		if (isFirstRun()) {
			// save level detail
			setInitialLevelDetail();
			// save first run details
			setFirstRun(false);
		}
	}

	/**
	 * Stores whether the game is being run for the first time.
	 */
	private void setFirstRun(boolean flag) {
		prefEditor.putBoolean(PREF_FIRST_RUN, flag);
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {
		for (int level = 1; level <= 24; level++) {
			prefEditor.putInt(PREF_STAR + level, 0);
			prefEditor.commit();
		}

		prefEditor.putBoolean(PREF_SOUND, true);
		prefEditor.commit();
	}

	public int getLevelStar() {
		// Reads the level held in the shared static Utility.levelId, so that value must be set
		// before this call. setLevelStar follows the same rule.
		return gamePreferences.getInt(PREF_STAR + Utility.levelId, 0);
	}

	public int getLevelStar(int levelId) {
		return gamePreferences.getInt(PREF_STAR + levelId, 0);
	}

	public void setSoundPlay(boolean isOn) {
		prefEditor.putBoolean(PREF_SOUND, isOn);
		prefEditor.commit();
	}

	public boolean isSoundPlay() {
		// The default here is false, but first-run seeding writes true, so sound starts on.
		return gamePreferences.getBoolean(PREF_SOUND, false);
	}

	public void setLevelStar(int star) {
		prefEditor.putInt(PREF_STAR + Utility.levelId, star);
		prefEditor.commit();
	}

	/**
	 * stageCount is zero-based. Stage 0 sums levels 1 to 6 and stage 1 sums levels 7 to 12.
	 */
	public int getStageStar(int stageCount) {
		// each stage spans six levels
		int fromLevel = (stageCount * 6) + 1;
		int toLevel = (stageCount + 1) * 6;

		int totalStar = 0;

		for (int level = fromLevel; level <= toLevel; level++) {
			totalStar += getLevelStar(level);
		}

		return totalStar;
	}
}
