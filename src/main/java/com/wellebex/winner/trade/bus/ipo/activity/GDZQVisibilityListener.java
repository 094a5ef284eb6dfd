/*
 * Shows a LinearLayout while a checkbox is checked and hides it when the box is unchecked; the
 * activity reference is stored next to the layout.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

final class GDZQVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final IPOLuckyQueryGDZQActivity activity;
	final LinearLayout layout;

	GDZQVisibilityListener(IPOLuckyQueryGDZQActivity activity,
			LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public final void onCheckedChanged(CompoundButton checkBox, boolean b) {
		// GONE rather than INVISIBLE, so an unchecked box also gives up the layout's space in its
		// parent.
		if (b)
			layout.setVisibility(View.VISIBLE);
		else
			layout.setVisibility(View.GONE);
	}

}
