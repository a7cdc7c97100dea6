/*
 * UserData keeps its progress in shared preferences. A second instance initialised from the same
 * Context reads back every value the first set, with no separate save step.
 */
package com.jalvovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

	@Test
	public void savedProgressSurvivesANewInitFromTheSamePreferences() {
		Context context = RuntimeEnvironment.getApplication();
		UserData first = new UserData();
		first.init(context);
		// A fresh start is level 1 of world 1, and one unlockNextLevel raises the maximum to 2.
		assertEquals(1, first.getMaxUnlockedLevel());
		assertEquals(1, first.getMaxWorld());
		assertNotNull(UserData.sStats);

		first.unlockNextLevel();
		first.setMaxworld(2);
		first.setCurrentworld(2);
		first.setCurrentlevel(7);
		first.setmMusicSwitch(0.5f);
		first.setSoundMuted(false);

		UserData second = new UserData();
		second.init(context);
		assertEquals(2, second.getMaxUnlockedLevel());
		assertEquals(2, second.getMaxWorld());
		assertEquals(2, second.getCurrentWorld());
		assertEquals(7, second.getCurrentLevel());
		assertEquals(0.5f, second.getmMusicSwitch(), 0f);
		assertEquals(false, second.isSoundMuted());
	}
}
