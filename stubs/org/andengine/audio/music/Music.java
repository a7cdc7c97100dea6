/* Stand-in for AndEngine (own code, not AndEngine's): a music track; its state is kept, no sound is played. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}
}
