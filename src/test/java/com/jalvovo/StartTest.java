/*
 * Checks the start sequence. Right after setup the splash is both SceneManager's current scene and
 * the engine's. The menu replaces it only after a short delay, and then the music plays unmuted.
 */
package com.jalvovo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvovo.manager.MusicState;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.SFXManager;
import com.jalvovo.manager.SplashScene;
import com.jalvovo.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchShowsSplashThenMainMenuWithMusic() {
		GameRun game = GameRun.start();
		assertTrue(game.scene() instanceof SplashScene);
		assertSame(game.scene(), ResourceManager.getInstance().engine.getScene());
		assertTrue(game.activity.isGameLoaded());

		// 0.05 s falls inside the 0.1 s delay, and 0.15 s in total is past it.
		game.run(0.05);
		assertTrue("menu waits 0.1 s", game.scene() instanceof SplashScene);
		game.run(0.1);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertSame(game.scene(), ResourceManager.getInstance().engine.getScene());
		assertFalse(SFXManager.isMusicMuted());
		assertTrue(MusicState.playing());
	}
}
