package com.jalvovo;

import com.jalvovo.manager.MusicState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches GameActivity as Android does, lets the engine run three
 * seconds of game time and prints the scene showing along the way.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		GameRun game = GameRun.start();
		for (int tenth = 0; tenth <= 30; tenth++) {
			if (tenth % 5 == 0 || tenth < 3) {
				System.out.printf("%.1f s: %s, music %s%n", tenth / 10f, game.scene().getClass().getSimpleName(),
						MusicState.playing() ? "playing" : "stopped");
			}
			game.run(0.1);
		}
	}
}
