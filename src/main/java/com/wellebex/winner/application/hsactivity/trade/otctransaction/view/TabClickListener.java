/*
 * Maps a tapped title to its page. The Integer tag set by setTitles gives the index, the pager
 * jumps there without smooth scrolling, and the underline follows; with no pager set, the tap does
 * nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.view.View;
import android.widget.TextView;

final class TabClickListener implements View.OnClickListener {
    final OTCUnderlineTabView tabView;

    TabClickListener(OTCUnderlineTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        TextView textView = (TextView) v;
        int index = (Integer) textView.getTag();
        if (tabView.pager != null) {
            tabView.pager.setCurrentItem(index, false);
            tabView.updateIndicator(index);
        }
    }
}
