/* Stand-in for AndEngine (own code, not AndEngine's): a sound effect; rate, volume and plays are counted, no sound is made. */
package org.andengine.audio.sound;

public class Sound {
	private float mRate = 1, mVolume = 1;
	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
