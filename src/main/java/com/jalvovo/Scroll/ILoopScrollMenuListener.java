/*
 * Callbacks a LoopScrollMenu fires when its item is pressed and released.
 */
package com.jalvovo.Scroll;

public interface ILoopScrollMenuListener {
	
	public void onMenuItemPressed(final LoopScrollMenu pLoopScrollMenu);
	public void onMenuItemReleased(final LoopScrollMenu pLoopScrollMenu);

}
