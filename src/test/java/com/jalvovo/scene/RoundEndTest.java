/*
 * Plays levels through GameRun to their end and checks what follows a win or a loss: the mission
 * status tile, level and world unlocks, stored stats, the mud burst, and which scene loads next
 * and after how long. Each round is driven by one HUD press at a fixed point, and game.run or
 * runUntil advances game time. runUntil returns the seconds it took, which several asserts compare
 * with expected delays. Later tests raise the unlocked level through UserData before loading a
 * level, so the end-of-world and replay paths can be reached without playing every level.
 */
package com.jalvovo.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.jalvovo.GameActivity;
import com.jalvovo.GameRun;
import com.jalvovo.manager.MusicState;
import com.jalvovo.manager.ResourceManager;
import com.jalvovo.manager.UserData;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundEndTest {

	/**
	 * HUD point pressed to drive every round; the tests send ACTION_DOWN and hold it until the
	 * round ends.
	 */
	private static final float RIGHT_X = 170, BUTTONS_Y = 70;

	private static AnimatedSprite missionStatus(ActionGameScene level) {
		// Depends on the mission status sprite being the HUD's last child; attaching another HUD
		// child after it would make this return the wrong entity.
		return (AnimatedSprite) level.mHud.getChildByIndex(level.mHud.getChildCount() - 1);
	}

	private static SpriteParticleSystem mud(ActionGameScene level) {
		for (int i = 0; i < level.getChildCount(); i++) {
			IEntity child = level.getChildByIndex(i);
			if (child instanceof SpriteParticleSystem) {
				return (SpriteParticleSystem) child;
			}
		}
		// Throws instead of returning null, so a level without the effect fails here rather than
		// with a null pointer later.
		throw new AssertionError("no particle system");
	}

	@Test
	public void winningStoresTheStatsUnlocksAndLoadsTheNextLevel() throws InterruptedException {
		GameRun game = GameRun.start().toLevel1();
		ActionGameScene level = (ActionGameScene) game.scene();
		int wins = MusicState.wins();
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		// Waits up to 15 s of game time for the win counter to move; tile 0 of the status sprite
		// marks a win.
		game.runUntil(() -> MusicState.wins() > wins, 15);
		assertEquals("touching the door wins", 0, missionStatus(level).getCurrentTileIndex());
		// Winning alone must not unlock yet: the highest level stays 1 until the next level has
		// replaced this scene.
		assertEquals(1, UserData.getInstance().getMaxUnlockedLevel());
		// About 5.72 s (±0.1) pass between the win and the next level taking over; the counter
		// must still read one win then.
		double untilNext = game.runUntil(() -> game.scene() != level, 8);
		assertEquals("play stopped: won once", wins + 1, MusicState.wins());
		assertEquals(5.72, untilNext, 0.1);
		assertEquals(2, UserData.getInstance().getMaxUnlockedLevel());
		assertTrue(game.scene() instanceof ActionGameScene);
		assertEquals(2, ActionGameScene.levelNumber);
		assertEquals(1, UserData.sStats.getLevel());
		SharedPreferences prefs = game.activity.getSharedPreferences(GameActivity.MYPREFS, 0);
		// Polls up to 100 times, each with a real 20 ms sleep and 0.02 s of game time, until
		// level1_time appears in the preferences; if it never does, the asserts below read the -1
		// defaults and fail.
		for (int wait = 0; wait < 100 && !prefs.contains("level1_time"); wait++) {
			Thread.sleep(20);
			game.run(0.02);
		}
		// The -1 defaults tell a missing key apart from a stored 0.
		assertEquals(0, prefs.getInt("level1_attempts", -1));
		assertEquals(0, prefs.getLong("level1_time", -1));
	}

	@Test
	public void aVisibleEnemyEndsTheRoundWithMudAndLevelSelectFollows() {
		GameRun game = GameRun.start();
		ActionGameScene level = game.level(2);
		Sprite enemy = level.mEnemies.get(0);
		SpriteParticleSystem mud = mud(level);
		int fails = MusicState.fails();
		// Lets 2.5 s pass before the press so the enemy is already visible when the player moves.
		game.run(2.5);
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		game.runUntil(() -> MusicState.fails() > fails, 5);
		assertEquals("the enemy ends the round", fails + 1, MusicState.fails());
		assertEquals(1, missionStatus(level).getCurrentTileIndex());
		// After the loss the player is expected far below the play area, under y = -10000.
		assertTrue(level.mPlayer.getY() < -10000);
		assertTrue(mud.isParticlesSpawnEnabled());
		// The mud emitter sits 3 left of and 5 above the first enemy's position.
		assertEquals(enemy.getX() - 3, mud.getParticleEmitter().getCenterX(), 0f);
		assertEquals(enemy.getY() + 5, mud.getParticleEmitter().getCenterY(), 0f);
		// Mud spawns for 0.4 s (±0.05) before spawning is switched off.
		assertEquals("mud for 0.4 s", 0.4, game.runUntil(() -> !mud.isParticlesSpawnEnabled(), 1), 0.05);
		// Level select follows about 3.32 s after the mud stops, so about 3.72 s after the loss in
		// all.
		assertEquals(3.72 - 0.4, game.runUntil(() -> game.scene() != level, 5), 0.1);
		assertTrue(game.scene() instanceof levelSelectScene);
		// On level select the camera is expected back at (450, 300).
		assertEquals(450, ResourceManager.getInstance().camera.getCenterX(), 0.001f);
		assertEquals(300, ResourceManager.getInstance().camera.getCenterY(), 0.001f);
	}

	@Test
	public void winningLevel20OpensTheNextWorldOnWorldSelect() {
		GameRun game = GameRun.start();
		game.toMenu();
		// Nineteen unlocks from level 1 leave 20 as the highest open level, so winning it should
		// open 21 and world 2.
		for (int level = 1; level < 20; level++) {
			UserData.getInstance().unlockNextLevel();
		}
		ActionGameScene level = game.level(20);
		game.run(2.5);
		float cameraX = ResourceManager.getInstance().camera.getCenterX();
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		// Only 0.2 s into the press, the camera centre must already be more than 20 to the right
		// of where it was.
		game.run(0.2);
		assertTrue("the camera follows into the right zone", ResourceManager.getInstance().camera.getCenterX() > cameraX + 20);
		game.runUntil(() -> game.scene() != level, 8);
		assertEquals(21, UserData.getInstance().getMaxUnlockedLevel());
		assertEquals(2, UserData.getInstance().getMaxWorld());
		assertTrue(game.scene() instanceof WorldSelectScene);
		// (346.5, 291.5) is the second world tile's centre in the select layout: 139.5 + 207
		// across, 291.5 down.
		game.tapScene(346.5f, 291.5f);
		assertTrue("world 2 is open", game.scene() instanceof levelSelectScene);
		assertEquals(2, UserData.getInstance().getCurrentWorld());
	}

	@Test
	public void replayedWinsGoStraightOnAndKeepTheOpenWorlds() {
		GameRun game = GameRun.start();
		game.toMenu();
		// Twenty unlocks open up to level 21 and world 2 is marked open by hand, so winning level
		// 1 is a replay that should go straight to level 2.
		for (int level = 1; level < 21; level++) {
			UserData.getInstance().unlockNextLevel();
		}
		UserData.getInstance().setMaxworld(2);
		ActionGameScene level1 = game.level(1);
		Object atlas = ResourceManager.getInstance().CloudTextureAtlas;
		game.run(2.5);
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		game.runUntil(() -> game.scene() != level1, 15);
		// Ends the press held since the first round before the second setup.
		game.touchHud(MotionEvent.ACTION_UP, RIGHT_X, BUTTONS_Y);
		assertEquals(2, ActionGameScene.levelNumber);
		assertSame("no world select on the way: textures kept", atlas, ResourceManager.getInstance().CloudTextureAtlas);

		// Twenty-four more unlocks reach level 45 and world 3 is marked open, so winning level 20
		// again still lands on world select and must not change the highest world.
		for (int level = 21; level < 45; level++) {
			UserData.getInstance().unlockNextLevel();
		}
		UserData.getInstance().setMaxworld(3);
		ActionGameScene level20 = game.level(20);
		game.run(2.5);
		game.touchHud(MotionEvent.ACTION_DOWN, RIGHT_X, BUTTONS_Y);
		game.runUntil(() -> game.scene() != level20, 8);
		assertTrue(game.scene() instanceof WorldSelectScene);
		assertEquals(3, UserData.getInstance().getMaxWorld());
	}
}
