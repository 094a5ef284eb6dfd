/*
 * Switches the colligate activity's view pager on an index change and loads the data for the page
 * shown.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.widget.OnIndexChangeListener;

final class ColligateFlipperCallbackWithRefresh implements OnIndexChangeListener {

    final ColligateActivity activity;

    ColligateFlipperCallbackWithRefresh(ColligateActivity colligateactivity) {
        activity = colligateactivity;
    }

    @Override
    public final void onIndexChanged(int i) {
        switch (i) {
            case 0:
                activity.viewPager.setDisplayedChild(0);
                activity.refreshData();
                break;
            // Unlike ColligateFlipperCallback, index 1 also requests tick detail; any index other
            // than 0 or 1 is ignored.
            case 1:
                activity.viewPager.setDisplayedChild(1);
                activity.requestTickDetail();
                break;
        }
    }
}
