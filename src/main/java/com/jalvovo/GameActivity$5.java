/*
 * Runnable that stores its GameActivity and does nothing when run.
 */
package com.jalvovo;

class GameActivity$5 implements Runnable {
	final GameActivity activity;

	GameActivity$5(final GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
