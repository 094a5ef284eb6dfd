/*
 * Switches the linked pager to a tapped title without animation and moves the indicator, reading
 * the index from the tag that TabView.setTitles stores.
 */
package com.wellebex.winner.views.tab;

import android.view.View;
import android.widget.TextView;

final class TabClickListener implements View.OnClickListener {
    final TabView tabView;

    TabClickListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public final void onClick(View view) {
        int index = (Integer) ((TextView) view).getTag();
        if (tabView.viewPager != null) {
            tabView.viewPager.setCurrentItem(index, false);
            tabView.updateIndicator(index);
        }
    }
}
