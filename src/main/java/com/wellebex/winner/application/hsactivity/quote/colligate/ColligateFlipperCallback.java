/*
 * Switches the colligate activity's view pager when the index changes.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.widget.OnIndexChangeListener;

final class ColligateFlipperCallback implements OnIndexChangeListener {

    final ColligateActivity activity;

    ColligateFlipperCallback(ColligateActivity colligateactivity) {
        activity = colligateactivity;
    }

    @Override
    public final void onIndexChanged(int i) {
        // Index 0 shows the first child and refreshes data, index 1 only switches to the second
        // child, and any other index is ignored.
        switch (i) {
            case 0:
                activity.viewPager.setDisplayedChild(0);
                activity.refreshData();
                break;
            case 1:
                activity.viewPager.setDisplayedChild(1);
                break;
        }
    }
}
