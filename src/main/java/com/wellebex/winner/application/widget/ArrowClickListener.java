/*
 * Scrolls a MyScrollTabView's tab strip one tab width left or right when an arrow button is
 * clicked, and clamps so the strip never scrolls past either end. Every step uses the width of the
 * first tab, so all tabs are taken to be equally wide.
 */
package com.wellebex.winner.application.widget;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class ArrowClickListener implements View.OnClickListener {

    ArrowClickListener(MyScrollTabView myscrolltabview) {
    	this.tabView = myscrolltabview;
    }

    public final void onClick(View v) {
        int scrollViewWidth = tabView.scrollContent.getWidth();
        int contentViewWidth = tabView.contentLayout.getWidth();
        float scrollViewXPosition = tabView.scrollContent.getScrollX();
        int tabViewWidth = ((TextView) tabView.tabViews.get(0))
                .getMeasuredWidth();
        float arrowViewXPosition = scrollViewXPosition + tabViewWidth;
        // This is the number of whole tabs that fit in view, and the first tab's width must be
        // non-zero. With a 300 px view, 100 px tabs and 5 tabs, the right limit is (5 - 3) * 100 =
        // 200. From scrollX 150, a right click goes to 200, not 250.
        int showCount = scrollViewWidth / tabViewWidth;

        switch (v.getId()) {
        case R.id.left_forward_btn:
            arrowViewXPosition = scrollViewXPosition - tabViewWidth;
            if (arrowViewXPosition < 0) {
                arrowViewXPosition = 0;
            }
            break;
        case R.id.right_forward_btn:
            if (arrowViewXPosition >= (tabView.tabViews.size() - showCount)
                    * tabViewWidth) {
                arrowViewXPosition = (tabView.tabViews.size() - showCount)
                        * tabViewWidth;
            }
            break;
        default:
            break;
        }

        tabView.scrollContent.scrollTo(
                Float.valueOf(arrowViewXPosition).intValue(), 0);
    }

    final MyScrollTabView tabView;
}
