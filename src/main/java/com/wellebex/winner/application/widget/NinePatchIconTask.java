/*
 * Runnable that shows the notification icon in the icon slot at index of an HsTabView4NinePatch.
 * Because iconRes is fixed to that drawable, the slot is always made visible.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.ImageView;

import com.wellebex.stockwinner.ajzq.R;

final class NinePatchIconTask implements Runnable {
	
	final HsTabView4NinePatch tabView;
	final int index;
	final int iconRes;

	NinePatchIconTask(HsTabView4NinePatch tabView, int index) {
		this.tabView = tabView;
		this.index = index;
		this.iconRes = R.drawable.xy_notification_icon;
	}

	@Override
	public final void run() {
		// index must be a valid position in icons, or get throws.
		ImageView iconView = tabView.icons.get(index);
		iconView.setVisibility(iconRes == -1 ? View.GONE : View.VISIBLE);
		iconView.setImageResource(iconRes);
	}
	
}
