/*
 * Builds and shows a popup of sub-indexes when a global-index tab is tapped. The view's Integer
 * tag is a position in activity.indexNames, and the name at that position keys a PageInfo in
 * indexData. Each of that page's count titles and ids becomes an mt_FShiChangs menu item. The menu
 * is placed 3 pixels below the tab's visible bottom edge.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.PageInfo;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;

final class GlobalIndexTabListener implements ViewFilter {
	GlobalIndexTabListener(GlobalIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean accept(View v) {
		ArrayList<IconMenuItem> items = new ArrayList<IconMenuItem>();
		// indexNames is turned into an array on every tap, so the tag counts positions in its
		// iteration order; a tag at or past its size throws.
		String key = activity.indexNames.toArray(new String[]{})[((Integer)v.getTag()).intValue()];
		PageInfo page = (PageInfo)activity.indexData.get(key);
		for(int i = 0;i < page.count; i++) {
			IconMenuItem mi = new IconMenuItem(R.string.mt_FShiChangs, page.titles[i], page.ids[i].intValue());
			items.add(mi);
		}
		IconMenuItem[] menuItems = items.toArray(new IconMenuItem[]{});
		Rect visibleArea = new Rect();
		v.getGlobalVisibleRect(visibleArea);
		// The items must be set before displayMoreMenu so the popup shows this tab's entries
		// rather than the previous ones.
		activity.setMoreMenuItems(menuItems);
		activity.setMoreMenuY(visibleArea.bottom + 3);
		activity.displayMoreMenu();
		return false;
	}

	final GlobalIndexActivity activity;
}
