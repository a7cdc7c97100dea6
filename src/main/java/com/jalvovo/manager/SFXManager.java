/*
 * All state is static. The sound fields are package-private, so MusicState reads them directly,
 * and every music call needs mMusic set first.
 */
package com.jalvovo.manager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/**
 * Plays the music and the sound effects that ResourceManager.loadGameAudio loads. Muting the
 * music pauses it; unmuting plays it again.
 */
public class SFXManager {

	static Music mMusic;
	static Sound mClickSound;
	static Sound mJumpSound;
	static Sound mFailSound;
	static Sound mWonSound;

	/**
	 * The flag only gates starting and resuming music; pauseMusic runs regardless and the effects
	 * ignore it.
	 */
	private static boolean mMusicMuted = false;

	public static void playMusic() {
		if (!mMusicMuted) {
			mMusic.play();
		}
	}

	public static void pauseMusic() {
		mMusic.pause();
	}

	public static void resumeMusic() {
		if (!mMusicMuted) {
			mMusic.resume();
		}
	}

	public static boolean isMusicMuted() {
		return mMusicMuted;
	}

	public static void toggleMusicMuted() {
		mMusicMuted = !mMusicMuted;
		if (mMusicMuted) {
			pauseMusic();
		} else {
			playMusic();
		}
	}

	public static void playClick(float pRate, float pVolume) {
		playSound(mClickSound, pRate, pVolume);
	}

	public static void playmJumpSound(float pRate, float pVolume) {
		playSound(mJumpSound, pRate, pVolume);
	}

	public static void playmFail(float pRate, float pVolume) {
		playSound(mFailSound, pRate, pVolume);
	}

	public static void playmWon(float pRate, float pVolume) {
		playSound(mWonSound, pRate, pVolume);
	}

	/**
	 * Rate and volume are set on the shared Sound before each play, so no call inherits the
	 * previous caller's values.
	 */
	private static void playSound(Sound pSound, float pRate, float pVolume) {
		pSound.setRate(pRate);
		pSound.setVolume(pVolume);
		pSound.play();
	}
}
