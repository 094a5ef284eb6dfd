/*
 * Inverts the check box's checked state on every click, so tapping the title acts like tapping the
 * box itself.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.widget.CheckBox;

/**
 * Clicking a widget row's title toggles its check box, which expands or collapses the row's grid
 * through CheckChangeListener.
 */
final class TitleClickListener implements View.OnClickListener {
	final HomeWidgetList owner;
	final CheckBox checkBox;

	TitleClickListener(HomeWidgetList owner, CheckBox checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View view) {
		// setChecked fires the box's change listener only when the state actually changes, and
		// flipping it always changes it, so the listener runs on every click.
		checkBox.setChecked(!checkBox.isChecked());
	}
}
