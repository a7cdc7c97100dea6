package com.jalvovo.LevelSelect;

/**
 * The record of the last level won: its number, the attempts it took and the time spent.
 */
public class Stats {

	private int mLevel;
	private int mAttempts;
	private long mTime;

	public synchronized void saveLevel(int pLevel, int pAttempts, long pTime) {
		mLevel = pLevel;
		mAttempts = pAttempts;
		mTime = pTime;
	}

	public synchronized int getLevel() {
		return mLevel;
	}

	public synchronized int getAttempts() {
		return mAttempts;
	}

	public synchronized long getTime() {
		return mTime;
	}
}
