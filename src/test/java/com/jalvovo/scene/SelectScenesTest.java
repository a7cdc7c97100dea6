/*
 * Walks the world and level select screens by tapping tile centres worked out from a fixed grid,
 * and checks which scene follows, which world and level UserData records, the HUD each screen
 * installs, and that locked tiles give only a click. Every test reaches world select the same way:
 * from the menu, a tap on play, then 0.6 s for the transition. Back is sent to the activity as a
 * key event, and the HUD is read from the shared camera.
 */
package com.jalvovo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalvovo.GameRun;
import com.jalvovo.manager.MusicState;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.UserData;

import org.andengine.engine.camera.hud.HUD;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectScenesTest {

	// Tile centres: world tiles in a centred row of 187 + 20, level tiles in 5 columns of 100 + 20.
	private static final float WORLD_Y = 291.5f;
	/**
	 * Centre line of the first row of level tiles.
	 */
	private static final float LEVEL_ROW1_Y = 470;

	private static float worldX(int world) {
		// Each world tile is 207 further right: world 1 at 139.5, world 2 at 346.5, world 3 at
		// 553.5.
		return 139.5f + (world - 1) * 207;
	}

	private static float levelX(int column) {
		// Column 1 is at 210 and each further column adds 120, so column 5 is at 690.
		return 210 + (column - 1) * 120;
	}

	private static GameRun toWorldSelect() {
		GameRun game = GameRun.start().toMenu();
		game.tapScene(450, 220);
		// 0.6 s covers the menu transition, which MainMenuSceneTest times at between 0.4 and 0.6
		// s.
		game.run(0.6);
		assertTrue(game.scene() instanceof WorldSelectScene);
		return game;
	}

	private static void back(GameRun game) {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static HUD hud() {
		return ResourceManager.getInstance().camera.getHUD();
	}

	@Test
	public void worldSelectOpensTheWorldsLevelsAndGoesBackToTheMenu() {
		GameRun game = toWorldSelect();
		HUD worldHud = hud();
		game.tapScene(worldX(1), WORLD_Y);
		assertTrue(game.scene() instanceof levelSelectScene);
		assertEquals(1, UserData.getInstance().getCurrentWorld());
		assertTrue("level select has its own HUD", hud() != worldHud);

		game = toWorldSelect();
		back(game);
		assertTrue(game.scene() instanceof MainMenuScene);
		// Returning to the menu, by the back key here or by the HUD button at (800, 57) below,
		// must leave the camera with no HUD.
		assertNull(hud());

		game = toWorldSelect();
		game.tapHud(800, 57);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertNull(hud());
	}

	@Test
	public void levelSelectStartsTheLevelAndGoesBackToWorldSelect() {
		GameRun game = toWorldSelect();
		game.tapScene(worldX(1), WORLD_Y);
		levelSelectScene levels = (levelSelectScene) game.scene();
		back(game);
		assertTrue(game.scene() instanceof WorldSelectScene);

		game.tapScene(worldX(1), WORLD_Y);
		// Tapping the first level tile of world 1 must make the engine's own scene the level the
		// run reports.
		game.tapScene(levelX(1), LEVEL_ROW1_Y);
		assertTrue(game.scene() instanceof ActionGameScene);
		assertSame(game.scene(), ResourceManager.getInstance().engine.getScene());
		assertEquals(1, ActionGameScene.levelNumber);
		assertEquals(1, ActionGameScene.chapterNumber);
		assertEquals(1, UserData.getInstance().getCurrentLevel());
		assertTrue(levels != game.scene());
	}

	@Test
	public void lockedWorldsAndLevelsOnlyClick() {
		GameRun game = toWorldSelect();
		Object worlds = game.scene();
		int clicks = MusicState.clicks();
		// World 2 is locked in a fresh run, so the tap leaves world select in place and adds one
		// click.
		game.tapScene(worldX(2), WORLD_Y);
		assertSame(worlds, game.scene());
		assertEquals(clicks + 1, MusicState.clicks());

		game.tapScene(worldX(1), WORLD_Y);
		Object levels = game.scene();
		game.tapScene(levelX(2), LEVEL_ROW1_Y);
		assertSame(levels, game.scene());
		// Three clicks in all: the locked world, the open world 1 and the locked level 2 each
		// count one.
		assertEquals(clicks + 3, MusicState.clicks());
	}
}
