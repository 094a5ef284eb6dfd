/*
 * Moves the selection in a MyScrollTabView to the clicked tab. The old tab loses its selected
 * state, gets black text and loses its bottom marker; the new tab gains the selected state, red
 * text and the marker. The listener and scrollStep both get the new tab's Integer tag.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ColorConst;

final class TabItemClickListener implements View.OnClickListener {

    TabItemClickListener(MyScrollTabView myscrolltabview) {
    	this.tabView = myscrolltabview;
    }

    public final void onClick(View v) {
        // Clicking the current tab is ignored only when the view is scrollable; otherwise the tab
        // is reselected and the listener fires again.
        if (tabView.selectedTab == v && tabView.scrollable) {
            return;
        } else {
            tabView.selectedTab.setSelected(false);
            tabView.selectedTab.setTextColor(tabView.getResources().getColor(R.color.black));
            tabView.selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, 0);
            v.setSelected(true);
            tabView.selectedTab = (TextView) v;
            tabView.selectedTab.setTextColor(ColorConst.getColor(R.color.title_bg_red));
            tabView.tabListener.onIndexChanged(((Integer) v.getTag()).intValue());
            tabView.scrollStep = ((Integer) v.getTag()).intValue();
            tabView.selectedTab.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    0, R.drawable.menu_selected);
            return;
        }
    }

    final MyScrollTabView tabView;
}
