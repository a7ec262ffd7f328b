/*
 * Parses a level layout XML from the game/ asset folder with AndEngine's LevelLoader and turns
 * each "child" element into a Child holding position, size, type, rotation, rope segment count,
 * small flag and an angle range. The "level" element's handler creates a new list, and each
 * "child" handler appends to it. For this to work, the level element must come before its
 * children. No scene entities are created; the method only returns the collected data.
 */
package com.example.savethemouse.manager;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.game.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

public class LevelManager {

	private GameActivity gameActivity;
	private ArrayList<Child> childList;

	public LevelManager(GameActivity gameActivity) {

		this.gameActivity = gameActivity;
	}

	public ArrayList<Child> loadLevel(String levelPath) {

		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/");

		levelLoader.registerEntityLoader("level",
				new IEntityLoader() {
					@Override
					public IEntity onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {

						// A fresh list is made for each level element, replacing any list from an
						// earlier call. A child read before any level element would find this
						// field null or holding the previous level's list.
						childList = new ArrayList<Child>();

						// Returning null means no entity is attached by the loader. Only the list
						// is filled.
						return null;
					}
				});

		levelLoader.registerEntityLoader("child",
				new IEntityLoader() {
					@Override
					public IEntity onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {

						// Any missing attribute falls back to its default: 0 for numbers, "" for
						// type, false for isSmall.
						Child object = new Child();
						object.setX(SAXUtils.getFloatAttribute(pAttributes,
								"x", 0));
						object.setY(SAXUtils.getFloatAttribute(pAttributes,
								"y", 0));
						object.setWidth(SAXUtils.getFloatAttribute(pAttributes,
								"width", 0));
						object.setHeight(SAXUtils.getFloatAttribute(pAttributes,
								"height", 0));
						object.setType(SAXUtils.getAttribute(pAttributes,
								"type", ""));
						object.setRotation(SAXUtils.getFloatAttribute(pAttributes,
								"rotation", 0));
						object.setRopeSegment(SAXUtils.getIntAttribute(pAttributes,
								"segment", 0));
						object.setSmall(SAXUtils.getBooleanAttribute(pAttributes,
								"isSmall", false));
						object.setFromAngle(SAXUtils.getFloatAttribute(pAttributes,
								"fromAngle", 0));
						object.setToAngle(SAXUtils.getFloatAttribute(pAttributes,
								"toAngle", 0));
						childList.add(object);
						return null;
					}
				});

		try {
			levelLoader.loadLevelFromAsset(gameActivity.getAssets(), levelPath);
		} catch (final IOException e) {
			// The IOException is only logged. The return value may then be null, or the list from
			// an earlier call, because childList is a field that is not reset when this method
			// starts.
			Debug.e(e);
		}

		return childList;
	}
}
