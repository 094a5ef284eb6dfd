/*
 * Records the direction of each drag on a MovePageListView for ScrollStateListener. It returns
 * false, so the list still handles every touch itself.
 */
package com.wellebex.winner.application.widget;

import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {

    TouchListener(MovePageListView listView) {
        pageList = listView;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Y of the press, used as the reference for later moves.
            pageList.position = (int) event.getY();
            break;

        case MotionEvent.ACTION_MOVE:
            // A finger above the press point means an upward drag: down at 500 and now at 420 sets
            // initialized true, while equal or lower gives false. Clearing pageMoved lets
            // ScrollStateListener report an end again.
            if (event.getY() < (float) pageList.position) {
                pageList.initialized = true;
            } else {
                pageList.initialized = false;
            }
            pageList.pageMoved = false;
            break;

        case MotionEvent.ACTION_UP:
            if (event.getY() < (float) pageList.position) {
                pageList.initialized = true;
            } else {
                pageList.initialized = false;
            }
            pageList.pageMoved = false;
            break;
        }
        return false;
    }

    final MovePageListView pageList;
}
