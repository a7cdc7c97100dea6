/* Stand-in for AndEngine (own code, not AndEngine's): sounds are made with it; it holds nothing. */
package org.andengine.audio.sound;

public class SoundManager {
}
