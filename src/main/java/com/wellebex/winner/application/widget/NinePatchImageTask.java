/*
 * Runnable that sets the drawable of the icon slot at index in an HsTabView4NinePatch and hides
 * the slot when the drawable is null. The constructor sets drawable to null, so running this task
 * clears and hides that slot.
 */
package com.wellebex.winner.application.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

final class NinePatchImageTask implements Runnable {
	
	final HsTabView4NinePatch tabView;
	final Drawable drawable;
	final int index;

	NinePatchImageTask(HsTabView4NinePatch tabView, int index) {
		this.tabView = tabView;
		this.index = index;
		this.drawable = null;
	}

	@Override
	public final void run() {
		ImageView iconView = tabView.icons.get(index);
		iconView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
		iconView.setImageDrawable(drawable);
	}
	
}
