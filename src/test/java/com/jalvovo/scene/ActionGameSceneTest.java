/*
 * Drives a real level through touches. toLevel1 reaches it by tapping the menu and both selectors;
 * the test then walks, stops and jumps, and presses back, checking positions against the level 1
 * map. The second test loads a map name that has no asset and expects the TMX loader to throw.
 */
package com.jalvovo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.jalvovo.GameRun;
import com.jalvovo.manager.ResourceManager;

import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionGameSceneTest {

	@Test
	public void levelLoadsThePlayerRestsOnTheFloorThenWalksAndJumps() {
		GameRun game = GameRun.start().toLevel1();
		ActionGameScene level = (ActionGameScene) game.scene();
		assertEquals("1", ((Text) level.mHud.getChildByIndex(0)).getText().toString());
		assertEquals(" - 1", ((Text) level.mHud.getChildByIndex(1)).getText().toString());
		Body body = level.mPlayer.getPlayerBody();

		// The right button is held from before Go. For the first 2 s the player stays at its spawn
		// x of 100, standing on the land row at y 34 with no vertical speed.
		game.touchHud(MotionEvent.ACTION_DOWN, 170, 70);
		game.run(2);
		assertEquals("no walking before Go", 100, level.mPlayer.getX(), 0.5f);
		assertEquals("resting on the land row", 34, level.mPlayer.getY(), 0.5f);
		assertEquals(0, body.getLinearVelocity().y, 0.001f);
		game.run(1);
		assertTrue("walks right after Go", level.mPlayer.getX() > 120);
		assertFalse(level.mPlayer.getPlayerAnimate().isFlippedHorizontal());
		game.touchHud(MotionEvent.ACTION_UP, 170, 70);
		game.run(0.1);
		// Releasing the button stops horizontal motion within 0.1 s.
		assertEquals(0, body.getLinearVelocity().x, 0.001f);

		// 840,70 is the jump button. 0.2 s after a tap the player is above 50, and 1.5 s more
		// returns it to y 34.
		game.tapHud(840, 70);
		game.run(0.2);
		assertTrue("jumped", level.mPlayer.getY() > 50);
		game.run(1.5);
		assertEquals("back on the floor", 34, level.mPlayer.getY(), 0.5f);

		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.scene() instanceof levelSelectScene);
		// Back returns to level select with the camera centred on x 450, the middle of the
		// 900-wide view. The level that was left is disposed only after a short run.
		assertEquals(450, ResourceManager.getInstance().camera.getCenterX(), 0.001f);
		game.run(0.05);
		assertTrue("the level left is disposed", level.isDisposed());
	}

	@Test(expected = TMXLoadException.class)
	public void aMissingMapFailsToLoad() throws TMXLoadException {
		GameRun.start();
		ResourceManager resources = ResourceManager.getInstance();
		new TMXLoader(resources.activity.getAssets(), resources.engine.getTextureManager(), TextureOptions.BILINEAR_PREMULTIPLYALPHA,
				resources.vbom, null).loadFromAsset("tmx/Chapter1/Level99.tmx");
	}
}
