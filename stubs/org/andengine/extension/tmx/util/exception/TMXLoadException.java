/* Stand-in for AndEngine's TMX extension (own code, not AndEngine's): a map asset that is missing or not a readable map. */
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	public TMXLoadException(final String pMessage) {
		super(pMessage);
	}

	public TMXLoadException(final Throwable pCause) {
		super(pCause);
	}
}
