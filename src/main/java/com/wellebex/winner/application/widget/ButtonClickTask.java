/*
 * Runnable that calls performClick on a stored button when it runs, so a button press can be
 * scheduled instead of done at once.
 */
package com.wellebex.winner.application.widget;

import android.widget.Button;

final class ButtonClickTask implements Runnable {
	
	final HsTabView4NinePatch tabView;
	final Button button;

	ButtonClickTask(HsTabView4NinePatch tabView, Button button) {
		this.tabView = tabView;
		this.button = button;
	}

	@Override
	public final void run() {
		button.performClick();
	}
	
}
