package com.jalvovo.LevelSelect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalvovo.GameActivity;

/**
 * Stores a level's stats in the game's preferences (GameActivity.MYPREFS) away from the main
 * thread. Takes the Stats and a Context: execute(stats, context).
 */
public class StatsTask extends AsyncTask<Object, Void, Void> {

	@Override
	protected Void doInBackground(Object... params) {
		Stats stats = (Stats) params[0];
		Context context = (Context) params[1];
		SharedPreferences.Editor editor = context.getSharedPreferences(GameActivity.MYPREFS, Context.MODE_PRIVATE).edit();
		editor.putInt("level" + stats.getLevel() + "_attempts", stats.getAttempts());
		editor.putLong("level" + stats.getLevel() + "_time", stats.getTime());
		editor.commit();
		return null;
	}
}
