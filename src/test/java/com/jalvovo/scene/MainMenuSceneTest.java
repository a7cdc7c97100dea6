/*
 * Drives the main menu through GameRun under Robolectric and checks the play button's press
 * feedback and delayed hand-over to world select, the music toggle, pause and resume, and one
 * parallax layer's shift. Each test starts a fresh run with GameRun.start(). Click counts are
 * compared with a value read just before the touch, so the checks hold whatever count a run starts
 * with.
 */
package com.jalvovo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.jalvovo.Customize.Button.GrowToggleButton;
import com.jalvovo.GameRun;
import com.jalvovo.manager.MusicState;
import com.jalvovo.manager.ParallaxBackground2d;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSceneTest {

	@Test
	public void playGrowsOnPressAndOpensWorldSelectOnlyAfterTheTransition() {
		GameRun game = GameRun.start().toMenu();
		MainMenuScene menu = (MainMenuScene) game.scene();
		// Takes touch area 0 to be the play sprite; the scale checks below depend on that order of
		// registration.
		Sprite play = (Sprite) menu.getTouchAreas().get(0);
		int clicks = MusicState.clicks();

		// A press at scene point (450, 220) should grow the sprite to 1.1, and the release should
		// bring it back to 1 and add exactly one click.
		game.touchScene(MotionEvent.ACTION_DOWN, 450, 220);
		assertEquals(1.1f, play.getScaleX(), 0f);
		game.touchScene(MotionEvent.ACTION_UP, 450, 220);
		assertEquals(1f, play.getScaleX(), 0f);
		assertEquals(clicks + 1, MusicState.clicks());

		// The press only starts a transition: after 0.4 s the menu is still the scene, shrunk to
		// 0.2, and by 0.6 s in total world select has replaced it with the menu moved to (400,
		// 480).
		game.run(0.4);
		assertSame(menu, game.scene());
		assertEquals(0.2f, menu.getScaleX(), 0.0001f);
		game.run(0.2);
		assertTrue(game.scene() instanceof WorldSelectScene);
		assertEquals(400, menu.getX(), 0.01f);
		assertEquals(480, menu.getY(), 0.01f);
	}

	@Test
	public void musicToggleMutesAndUnmutesAndShowsItsState() {
		GameRun game = GameRun.start().toMenu();
		GrowToggleButton toggle = (GrowToggleButton) ((MainMenuScene) game.scene()).getTouchAreas().get(1);
		// Tile 0 stands for music on and tile 1 for muted; each tap at (50, 40) must flip the mute
		// flag, playback and the tile together.
		assertEquals(0, toggle.getCurrentTileIndex());

		game.tapScene(50, 40);
		assertTrue(SFXManager.isMusicMuted());
		assertFalse(MusicState.playing());
		assertEquals(1, toggle.getCurrentTileIndex());

		game.tapScene(50, 40);
		assertFalse(SFXManager.isMusicMuted());
		assertTrue(MusicState.playing());
		assertEquals(0, toggle.getCurrentTileIndex());
	}

	@Test
	public void pauseAndResumePauseAndResumeTheMusic() {
		GameRun game = GameRun.start().toMenu();
		game.controller.pause();
		assertFalse(MusicState.playing());
		game.controller.resume();
		assertTrue(MusicState.playing());
	}

	@Test
	public void parallaxLayerShiftsByValueTimesFactorAndWrapsOnARepeatingAxis() {
		GameRun.start();
		Sprite layer = new Sprite(450, 300, ResourceManager.getInstance().splash_region, null);
		ParallaxBackground2d background = new ParallaxBackground2d(0, 0, 0);
		background.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-25, 2, layer, true, false));
		// With the entity built from (-25, 2, layer, true, false), a value of 4 moves x by 4 × -25
		// = -100 and a value of 300 moves y by 300 × 2 = 600, and y is left unwrapped.
		background.setParallaxValue(4, 300);
		assertEquals(450 - 100, layer.getX(), 0.001f);
		assertEquals(300 + 600, layer.getY(), 0.001f);
		// Here 12 × -25 = -300 is wrapped modulo 256 to -44, giving x = 406, while the earlier
		// -100 needed no wrap.
		background.setParallaxValue(12, 0);
		assertEquals(450 - 300 % 256, layer.getX(), 0.001f);
	}
}
