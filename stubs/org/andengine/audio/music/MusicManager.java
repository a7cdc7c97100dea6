/* Stand-in for AndEngine (own code, not AndEngine's): music is made with it; it holds nothing. */
package org.andengine.audio.music;

public class MusicManager {
}
