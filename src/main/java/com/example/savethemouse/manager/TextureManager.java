/*
 * Loads the texture regions and fonts for each screen (loading, menu, stage, level select, game
 * and game over) into public fields that other code reads. Each load method first sets the static
 * asset base path of BitmapTextureAtlasTextureRegionFactory to that screen's folder. It then loads
 * paths relative to that folder through Utility helpers. Because the base path is global, the
 * paths in a method resolve correctly only while its own base path is set, so these methods must
 * not run interleaved. A screen's fields stay null until its method runs, and calling the method
 * again replaces them with newly loaded regions.
 */
package com.example.savethemouse.manager;

import android.graphics.Color;

import com.example.savethemouse.GameActivity;
import com.example.savethemouse.common.Utility;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TextureManager {

	private GameActivity gameActivity;

	// menu region
	public ITextureRegion menuBgRegion;
	public ITiledTextureRegion playBtnTileRegion;
	public ITiledTextureRegion soundTileRegion;
	public Font loadingFont;

	// level select region
	public ITextureRegion levelBtnRegion;
	public ITiledTextureRegion cheesePointTileRegion;

	// stage region
	public ITextureRegion stageBgRegion;
	public ITextureRegion arrowRegion;
	/**
	 * Each of these stage lists is filled with four entries by loadStageTexture, in load order:
	 * index 0 holds the files numbered 1.
	 */
	public ArrayList<ITextureRegion> stageBtnRegionList;
	public ArrayList<ITextureRegion> stageLblRegionList;
	public ArrayList<Font> colorFontList;

	// game region
	public ITextureRegion starParticleRegion;

	public ITextureRegion restartBtnRegion;
	public ITextureRegion backBtnRegion;

	/**
	 * Index 0 to 3 holds bg/gamebg1.png to bg/gamebg4.png.
	 */
	public ArrayList<ITextureRegion> gameBgRegionList;
	public ITextureRegion swipeRegion;

	public ITiledTextureRegion ratTileRegion;
	public ITiledTextureRegion electricTileRegion;
	public ITiledTextureRegion blowerTileRegion;
	public ITiledTextureRegion bubbleTileRegion;

	public ITextureRegion cheeseRegion;
	public ITextureRegion exitDoorRegion;
	public ITextureRegion cableRegion;
	public ITextureRegion wheelRegion;
	public ITextureRegion cannonRegion;
	public ITextureRegion boltRegion;
	public ITextureRegion doorRegion;
	public ITextureRegion ropeSegmentRegion;

	// gameover region
	public ITextureRegion levelCompleteBgRegion;
	public ITextureRegion levelFailBgRegion;

	public TextureManager(GameActivity gameActivity) {
		this.gameActivity = gameActivity;
	}

	public void loadGameTexture() {
		// This must run before the loads below, since each of their paths is relative to game/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");

		// rope segment
		ropeSegmentRegion = Utility.loadTexture(8, 16, "object/rope_texture.png",
				gameActivity);

		// bolt
		boltRegion = Utility.loadTexture(32, 32, "object/bolt.png", gameActivity);

		// rat
		ratTileRegion = Utility.loadTiledTexture(512, 128, 4, 1,
				"object/rat.png", gameActivity);

		// cheese
		cheeseRegion = Utility.loadTexture(128, 128, "object/cheese.png",
				gameActivity);

		// exit door
		exitDoorRegion = Utility.loadTexture(128, 128, "object/exitdoor.png",
				gameActivity);

		// blower
		blowerTileRegion = Utility.loadTiledTexture(256, 512, 1, 5,
				"object/blower.png", gameActivity);

		// bubble
		bubbleTileRegion = Utility.loadTiledTexture(256, 256, 2, 2,
				"object/bubble.png", gameActivity);

		// wheel
		wheelRegion = Utility.loadTexture(256, 256, "object/wheel.png",
				gameActivity);

		// cannon
		cannonRegion = Utility.loadTexture(256, 128, "object/cannon.png",
				gameActivity);

		// electric
		electricTileRegion = Utility.loadTiledTexture(256, 256, 6, 1,
				"object/electricidad.png", gameActivity);

		// cable
		cableRegion = Utility.loadTexture(64, 128, "object/cable.png", gameActivity);

		// door
		doorRegion = Utility.loadTexture(128, 128, "object/door.png", gameActivity);

		// swipe
		swipeRegion = Utility.loadTexture(256, 16, "object/swipe.png",
				gameActivity);

		// restart button
		restartBtnRegion = Utility.loadTexture(128, 128, "button/restartbtn.png",
				gameActivity);

		// back button
		backBtnRegion = Utility.loadTexture(128, 128, "button/backBtn.png",
				gameActivity);

		// star particle
		starParticleRegion = Utility.loadTexture(64, 64,
				"object/particle-star.png", gameActivity);

		// game bg list
		gameBgRegionList = new ArrayList<ITextureRegion>();

		// The counter runs from 1 to 4 and builds "bg/gamebg1.png" through "bg/gamebg4.png", each
		// loaded at 1024x1024. That appends four regions in order.
		int bgCount = 1;
		while (bgCount <= 4) {
			String regionPath = "bg/gamebg" + bgCount + ".png";
			gameBgRegionList.add(Utility.loadTexture(1024, 1024, regionPath,
					gameActivity));
			bgCount += 1;
		}
	}

	public void loadLevelSelectTexture() {
		// The button and label paths below resolve under levelselect/, because this setting comes
		// first.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("levelselect/");

		// level button
		levelBtnRegion = Utility.loadTexture(256, 256, "button/levelicon.png",
				gameActivity);

		// cheese points
		cheesePointTileRegion = Utility.loadTiledTexture(128, 64, 2, 1,
				"label/cheesepoint.png", gameActivity);
	}

	public void loadGameOverTexture() {
		// Both backgrounds are loaded at 1024x1024 from the gameover/ folder, because this setting
		// comes first.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gameover/");

		// level complete and fail backgrounds
		levelCompleteBgRegion = Utility.loadTexture(1024, 1024,
				"bg/levelcompletebg.png", gameActivity);
		levelFailBgRegion = Utility.loadTexture(1024, 1024, "bg/levelfailbg.png",
				gameActivity);

	}

	public void loadStageTexture() {
		// The background, arrow, stage buttons and labels below all resolve under stage/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("stage/");

		// bg texture
		stageBgRegion = Utility.loadTexture(1024, 1024, "bg/stageBg.png",
				gameActivity);

		// arrow texture
		arrowRegion = Utility.loadTexture(128, 128, "label/arrow.png",
				gameActivity);

		// stage buttons
		stageBtnRegionList = new ArrayList<ITextureRegion>();
		// The counter runs 1 to 4, loading "button/stage1.png" to "button/stage4.png" at 512x512.
		// Index n of the list holds stage n+1.
		int stageBtnCount = 1;
		while (stageBtnCount <= 4) {
			String stageButtonPath = "button/stage" + stageBtnCount + ".png";
			stageBtnRegionList.add(Utility.loadTexture(512, 512, stageButtonPath,
					gameActivity));
			stageBtnCount += 1;
		}

		// stage labels
		stageLblRegionList = new ArrayList<ITextureRegion>();
		// The same 1-to-4 pattern loads "label/label1.png" to "label/label4.png" at 256x128.
		int stageLblCount = 1;
		while (stageLblCount <= 4) {
			String stageLabelPath = "label/label" + stageLblCount + ".png";
			stageLblRegionList.add(Utility.loadTexture(256, 128, stageLabelPath,
					gameActivity));
			stageLblCount += 1;
		}

		// stage color label
		colorFontList = new ArrayList<Font>();

		// Four size-42 fonts are added, each in a colour parsed from a hex string. The list ends
		// up with as many entries as the stage buttons and labels.
		colorFontList.add(Utility.loadFont(42, Color.parseColor("#4C9900"), gameActivity));
		colorFontList.add(Utility.loadFont(42, Color.parseColor("#0000FF"), gameActivity));
		colorFontList.add(Utility.loadFont(42, Color.parseColor("#FF8000"), gameActivity));
		colorFontList.add(Utility.loadFont(42, Color.parseColor("#FFFF00"), gameActivity));
	}

	public void loadMenuTexture() {
		// The play and sound buttons are tiled regions of two columns and one row, loaded from the
		// menu/ folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("menu/");

		// play button
		playBtnTileRegion = Utility.loadTiledTexture(1024, 256, 2, 1,
				"button/playbtn.png", gameActivity);

		// sound button
		soundTileRegion = Utility.loadTiledTexture(256, 128, 2, 1,
				"button/soundbtn.png", gameActivity);
	}

	/**
	 * menuBgRegion is filled here, not by loadMenuTexture, so it is set only after this method has
	 * run. The loading font is also created here at size 65.
	 */
	public void loadLoadingTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("loading/");
		// menu background
		menuBgRegion = Utility.loadTexture(1024, 1024, "bg/menuBg.png",
				gameActivity);

		// font
		loadingFont = Utility.loadFont(65,
				Color.rgb(255, 153, 51), gameActivity);
	}
}
