/*
 * Opens a pop-up menu for a tapped market tab. The view's tag picks a market name, and that name
 * selects the tab's page info from the activity's tab data. Each title and id is turned into a
 * menu item, and the menu is shown just below the tapped view.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.graphics.Rect;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.PageInfo;
import com.wellebex.winner.application.hsactivity.base.listener.ViewFilter;
import com.wellebex.winner.model.IconMenuItem;

import java.util.ArrayList;

final class OuterDiscItemClickListener implements ViewFilter {
    final OuterDiscActivity activity;

    OuterDiscItemClickListener(OuterDiscActivity outerDiscActivity) {
        this.activity = outerDiscActivity;
    }

    @Override
    public final boolean accept(View v) {
        ArrayList<IconMenuItem> menuItems = new ArrayList<>();
        // the view's tag holds the index of the market name
        PageInfo pageInfo = (PageInfo) this.activity.tabData.get(((String[]) this.activity.marketNames.toArray(new String[0]))[((Integer) v.getTag()).intValue()]);
        // Only the first count entries of titles and ids are read, so both arrays must hold at
        // least count elements.
        for (int i = 0; i < pageInfo.count; i++) {
            menuItems.add(new IconMenuItem(R.string.mt_FShiChangs, pageInfo.titles[i], pageInfo.ids[i].intValue()));
        }
        IconMenuItem[] items = (IconMenuItem[]) menuItems.toArray(new IconMenuItem[0]);
        Rect rc = new Rect();
        v.getGlobalVisibleRect(rc);
        // The items and the position are set before the menu is displayed, so the menu shows this
        // tab's entries.
        this.activity.setMoreMenuItems(items);
        // The menu's top sits three pixels below the bottom of the view's on-screen rectangle.
        this.activity.setMoreMenuY(rc.bottom + 3);
        this.activity.displayMoreMenu();
        return false;
    }
}
