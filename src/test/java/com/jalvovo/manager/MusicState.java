package com.jalvovo.manager;

/** Test helper: what SFXManager's sounds are doing. */
public final class MusicState {
	public static boolean playing() {
		return SFXManager.mMusic.isPlaying();
	}

	public static int clicks() {
		return SFXManager.mClickSound.getPlayCount();
	}
}
