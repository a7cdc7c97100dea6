/*
 * Each method reads one of SFXManager's package-private fields, so audio must be loaded before any
 * call.
 */
package com.jalvovo.manager;

/** Test helper: what SFXManager's sounds are doing. */
public final class MusicState {
	public static boolean playing() {
		return SFXManager.mMusic.isPlaying();
	}

	public static int clicks() {
		return SFXManager.mClickSound.getPlayCount();
	}

	public static int fails() {
		return SFXManager.mFailSound.getPlayCount();
	}

	public static int wins() {
		return SFXManager.mWonSound.getPlayCount();
	}
}
