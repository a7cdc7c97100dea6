/*
 * Each test opens a world 1 level through GameRun.level, lets the countdown pass and moves the
 * player with HUD touches. It checks what lamps, keys, light platforms, stairs, the hand lamp,
 * launchers and auto doors do, reading physics state through each body's collision category.
 */
package com.jalvovo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.jalvovo.Customize.Light.AutoDoorSprite;
import com.jalvovo.Customize.Light.BulletSprite;
import com.jalvovo.Customize.Light.DisappearBox;
import com.jalvovo.Customize.Light.HandLamp;
import com.jalvovo.Customize.Light.LampSprites;
import com.jalvovo.Customize.Light.LandRectangle;
import com.jalvovo.Customize.Light.LuncherSprite;
import com.jalvovo.GameRun;
import com.jalvovo.manager.MusicState;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test plays a test map (src/test/assets/tmx/Chapter1) from Ready/Go on. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {

	/**
	 * Seconds from loading until the player can move. Tests that check something first run part of
	 * it, then the rest, as run(2) plus run(TO_GO - 2).
	 */
	private static final double TO_GO = 2.5;
	/**
	 * HUD points in the 900x600 view: the walk buttons and the Take/Throw button share one row,
	 * with the lamp switch above it at 840,150.
	 */
	private static final float RIGHT_X = 170, LEFT_X = 60, BUTTONS_Y = 70, TAKE_X = 755, SWITCH_X = 840, SWITCH_Y = 150;

	/**
	 * Reads only the first fixture's category; tests compare it with WALL, NULLWALL, BOX or raw
	 * bits such as 8.
	 */
	private static short category(Body body) {
		return body.getFixtureList().get(0).getFilterData().categoryBits;
	}

	@Test
	public void keysLightTheirLampsWhilePressedAndLightHidesEnemies() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(2);
		// Names follow the lamps' map numbers, not list order: lamp0 is index 1, and each lamp's
		// mask has the same index in mLampMasks.
		LampSprites lamp1 = level.mLamps.get(0), lamp0 = level.mLamps.get(1), lamp2 = level.mLamps.get(2);
		Sprite enemy = level.mEnemies.get(0);
		assertTrue("lamp 0 shows when the level has a key", lamp0.isVisible() && level.mLampMasks.get(1).isVisible());
		assertFalse(lamp1.isVisible() || level.mLampMasks.get(0).isVisible() || lamp2.isVisible());

		// Sampling every frame for 2 s catches both ends of the moving lamp's 600 to 650 sweep.
		float min = lamp0.getX(), max = lamp0.getX();
		for (int frame = 0; frame < 120; frame++) {
			game.run(1 / 60.0);
			min = Math.min(min, lamp0.getX());
			max = Math.max(max, lamp0.getX());
		}
		assertEquals("moving lamp sweeps to start + move x 25", 650, max, 1.8f);
		assertEquals("and back to its start", 600, min, 1.8f);
		assertEquals(lamp0.getX(), level.mLampMasks.get(1).getX(), 0f);

		// By Go the player and a box rest on keys 1 and 2, so both lamps are lit.
		game.run(TO_GO - 2);
		assertTrue("player on key 1", lamp1.isVisible() && level.mLampMasks.get(0).isVisible());
		assertEquals(1, level.mKeys.get(0).getCurrentTileIndex());
		assertEquals(0, level.mLampMasks.get(0).getBaseItem().getCurrentTileIndex());
		assertTrue("box on key 2", lamp2.isVisible() && level.mLampMasks.get(2).isVisible());
		assertFalse("enemy under a lit cone", enemy.isVisible());

		// Half a second of walking right takes the player off key 1. Its lamp and mask go out and
		// their tile indexes swap, while the box keeps lamp 2 lit.
		game.holdHud(RIGHT_X, BUTTONS_Y, 0.5);
		game.run(0.05);
		assertFalse(lamp1.isVisible() || level.mLampMasks.get(0).isVisible());
		assertEquals(0, level.mKeys.get(0).getCurrentTileIndex());
		assertEquals(1, level.mLampMasks.get(0).getBaseItem().getCurrentTileIndex());
		assertTrue(lamp2.isVisible());
		assertTrue("enemy back once unlit", enemy.isVisible());
	}

	@Test
	public void litLightPlatformsLetBodiesFallAndLitStairsHideWhileUnlitOnesBounce() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(3);
		LandRectangle platform = level.mLightPlats.get(0);
		Sprite box = level.mBoxes.get(0);
		AnimatedSprite unlitStair = level.mStairs.get(0).getStairSprite(), litStair = level.mStairs.get(1).getStairSprite();
		game.run(2);
		assertEquals("box rests on the platform", 175, box.getY(), 1f);

		// 1.5 s after Go the platform is NULLWALL and the box has dropped from 175 to 37.5.
		game.run(TO_GO + 1.5 - 2);
		assertTrue(platform.isFilter());
		assertEquals(ActionGameScene.NULLWALL, category(platform.getLandBody()));
		assertEquals("box fell through", 37.5f, box.getY(), 1f);
		assertFalse(litStair.isVisible());
		assertTrue(unlitStair.isVisible());

		game.holdHud(RIGHT_X, BUTTONS_Y, 0.4);
		game.run(0.6);
		assertFalse("unlit platform is solid again", platform.isFilter());
		assertEquals(ActionGameScene.WALL, category(platform.getLandBody()));
		assertTrue(litStair.isVisible());

		float restingY = level.mPlayer.getY();
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		// Stepping stops the moment the player is on the stair, so the bounce is measured from
		// there; 120 frames cap the wait at 2 s.
		for (int frame = 0; frame < 120 && !level.mPlayer.isOnStair(); frame++) {
			game.run(1 / 60.0);
		}
		assertTrue("reached the unlit stair", level.mPlayer.isOnStair());
		assertTrue(unlitStair.isAnimationRunning());
		game.run(0.3);
		assertTrue("bounced by the stair", level.mPlayer.getY() > restingY + 30);
	}

	@Test
	public void handLampIsTakenSwitchedAndThrownAndLightsAwayDisappearingBoxes() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(4);
		HandLamp lamp = level.mHandlamps.get(0);
		DisappearBox box = level.mDisappearboxs.get(0);
		game.run(TO_GO);
		game.holdHud(RIGHT_X, BUTTONS_Y, 0.8);
		game.run(0.5);
		// Take's scale reaching 1 shows the player has reached the lamp.
		assertEquals("touching the lamp pops in Take", 1, level.TakeHandLamp.getScaleX(), 0.001f);

		game.tapHud(TAKE_X, BUTTONS_Y);
		game.run(0.5);
		assertEquals(0, level.TakeHandLamp.getScaleX(), 0f);
		assertEquals(1, level.HandLampButtonSwitch.getScaleX(), 0.001f);
		assertEquals(1, level.ThrowHandLamp.getScaleX(), 0.001f);
		assertEquals("follows the player", level.mPlayer.getX() + 3.6f, lamp.getX(), 0.01f);
		assertEquals(level.mPlayer.getY() + 18, lamp.getY(), 0.01f);

		// Switching on lights away the box, whose body takes category 8; switching off restores
		// BOX.
		game.tapHud(SWITCH_X, SWITCH_Y);
		game.run(0.1);
		assertTrue(lamp.isOn());
		assertEquals(0, level.HandLampButtonSwitch.getCurrentTileIndex());
		assertTrue(box.isDisappear());
		assertFalse(box.isVisible());
		assertEquals(8, category(box.getBoxBody()));

		game.tapHud(SWITCH_X, SWITCH_Y);
		game.run(0.1);
		assertFalse(lamp.isOn());
		assertEquals(1, level.HandLampButtonSwitch.getCurrentTileIndex());
		assertFalse(box.isDisappear());
		assertEquals(ActionGameScene.BOX, category(box.getBoxBody()));

		// Switch on, then throw. The throw acts within the tap, leaving the lamp 20 lower and off,
		// and it stays there.
		game.tapHud(SWITCH_X, SWITCH_Y);
		float lampY = lamp.getY();
		game.tapHud(TAKE_X, BUTTONS_Y);
		assertEquals("thrown 20 lower", lampY - 20, lamp.getY(), 0.01f);
		assertFalse(lamp.isOn());
		game.run(0.5);
		assertEquals(lampY - 20, lamp.getY(), 0.01f);
		assertEquals(0, level.ThrowHandLamp.getScaleX(), 0.001f);
		assertEquals(0, level.HandLampButtonSwitch.getScaleX(), 0.001f);
	}

	@Test
	public void launchersFireFromGoAndTheirBulletsEndAtRemoveZonesBoxesAndThePlayer() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(5);
		LuncherSprite right = level.mLunchers.get(0), left = level.mLunchers.get(1), atPlayer = level.mLunchers.get(2);
		// No bullet at 1.7 s after Go, one by 1.9 s; the two launchers' bullets turn 90 and -90.
		game.run(TO_GO + 1.7);
		assertTrue(right.getmBullets().isEmpty());
		game.run(0.2);
		assertEquals("one bullet 1.8 s after Go", 1, right.getmBullets().size());
		BulletSprite toRemoveZone = right.getmBullets().get(0), toBox = left.getmBullets().get(0);
		assertEquals(90, toRemoveZone.getRotation(), 0f);
		assertEquals(-90, toBox.getRotation(), 0f);

		// After 1.5 s both bullets are recycled: hidden, one parked at y -10000, and the pool has
		// 2 free.
		game.run(1.5);
		assertFalse("recycled at the remove zone", toRemoveZone.isVisible());
		assertEquals(-10000, toRemoveZone.getY(), 0f);
		assertFalse("recycled at the box", toBox.isVisible());
		assertEquals(2, level.bulletPool.getAvailableItemCount());

		int fails = MusicState.fails();
		game.run(1.4);
		assertEquals("a bullet ends the round", fails + 1, MusicState.fails());
		assertTrue(atPlayer.getmBullets().get(0).isVisible());
	}

	@Test
	public void autoDoorKeysHideTheirDoorWhilePressed() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(6);
		AutoDoorSprite door = level.mAutoDoors.get(0);
		// At Go the door is hidden, with category and mask 8. After 2 s walking right it shows
		// with category 1 and mask 14.
		game.run(TO_GO);
		assertFalse(door.isVisible());
		assertEquals(8, category(door.getDoorBody()));
		assertEquals(8, door.getDoorBody().getFixtureList().get(0).getFilterData().maskBits);

		game.holdHud(RIGHT_X, BUTTONS_Y, 2);
		assertTrue(door.isVisible());
		assertEquals(1, category(door.getDoorBody()));
		assertEquals(14, door.getDoorBody().getFixtureList().get(0).getFilterData().maskBits);
		assertTrue("the shown door stops the player", level.mPlayer.getX() < 280);
	}

	@Test
	public void alwaysOnLampsShineWithoutKeysAndUnlitStairsBounceAgainWhileALitOneHides() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(7);
		AnimatedSprite litStair = level.mStairs.get(1).getStairSprite();
		assertTrue("lamp 0 shows with no keys", level.mLamps.get(0).isVisible() && level.mLampMasks.get(0).isVisible());
		game.run(TO_GO);
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		// Walk right until the player first stands on a stair, then release. 2 s later the lit
		// stair is hidden and the player is off the stairs.
		game.runUntil(() -> level.mPlayer.isOnStair(), 2);
		game.touchHud(MotionEvent.ACTION_UP, RIGHT_X, BUTTONS_Y);
		game.run(2);
		assertFalse(litStair.isVisible());
		assertFalse("off the stair", level.mPlayer.isOnStair());

		float restingY = level.mPlayer.getY();
		game.touchHud(MotionEvent.ACTION_DOWN, LEFT_X, BUTTONS_Y);
		// runUntil returns the seconds spent, so under 3 means the stair was reached before the
		// limit.
		assertTrue("back on the unlit stair", game.runUntil(() -> level.mPlayer.isOnStair(), 3) < 3);
		game.run(0.3);
		assertTrue("bounced again", level.mPlayer.getY() > restingY + 30);
	}
}
