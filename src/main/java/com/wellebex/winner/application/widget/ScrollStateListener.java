/*
 * Detects when a MovePageListView is pushed past its top or bottom and reports it to its
 * ContainerListener. TouchListener sets initialized (true for an upward drag, false otherwise) and
 * clears pageMoved. The touch-scroll state stores the screen Y of the first or last child, and the
 * idle and fling states read it again. An unchanged Y at the matching end of the list means the
 * list could not move, so onReachTop or onReachBottom fires, at most once per gesture through
 * pageMoved.
 */
package com.wellebex.winner.application.widget;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {

    ScrollStateListener(MovePageListView movePageListView) {
        pageList = movePageListView;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view == null)
            return;
        switch (scrollState) {
        // State 0 is SCROLL_STATE_IDLE; the visible range is reported first on every stop.
        case 0: {
            if (pageList.listener != null)
                pageList.listener.onVisibleRangeChanged(pageList
                        .getFirstVisiblePosition(), pageList
                        .getLastVisiblePosition());
            int location[] = new int[2];
            // For a downward drag, the list is stuck at the top when it shows position 0 and the
            // first child's Y equals the value stored when the drag began, for example 240 then
            // and 240 now.
            if (!pageList.initialized)
            {
                if (view.getChildAt(0) != null)
                    view.getChildAt(0).getLocationOnScreen(location);
                if (view.getFirstVisiblePosition() == 0
                        && location[1] == pageList.pageCount
                        && !pageList.pageMoved)
                {
                    pageList.pageMoved = true;
                    if (pageList.listener != null)
                        pageList.listener.onReachTop();
                }
                return;
            }
            // For an upward drag, the same test uses the last position and the last child's Y
            // against pageHeight.
            if (view.getChildAt(view.getChildCount() - 1) != null)
                view.getChildAt(view.getChildCount() - 1).getLocationOnScreen(
                        location);
            if ((view.getCount() - 1) == view.getLastVisiblePosition()
                    && location[1] == pageList.pageHeight && !pageList.pageMoved)
            {
                pageList.pageMoved = true;
                if (pageList.listener != null)
                    pageList.listener.onReachBottom();
            }
            return;
        }
        // State 1 is SCROLL_STATE_TOUCH_SCROLL. The Y of the first child (downward drag) or the
        // last child (upward drag) is stored as the reference. With no child, nothing is stored.
        case 1: {
            int location1[] = {
                    0x7fffffff, 0x7fffffff
            };
            if (!pageList.initialized)
            {
                if (view.getChildAt(0) != null)
                {
                    view.getChildAt(0).getLocationOnScreen(location1);
                    pageList.pageCount = location1[1];
                }
                return;
            }
            if (view.getChildAt(view.getChildCount() - 1) != null)
            {
                view.getChildAt(view.getChildCount() - 1).getLocationOnScreen(
                        location1);
                pageList.pageHeight = location1[1];
            }
            return;
        }
        // State 2 is SCROLL_STATE_FLING and applies the same end checks as the idle state.
        case 2: {
            int location2[] = new int[2];
            if (!pageList.initialized)
            {
                if (view.getChildAt(0) != null)
                    view.getChildAt(0).getLocationOnScreen(location2);
                if (view.getFirstVisiblePosition() == 0
                        && location2[1] == pageList.pageCount
                        && !pageList.pageMoved)
                {
                    pageList.pageMoved = true;
                    if (pageList.listener != null)
                        pageList.listener.onReachTop();
                }
                return;
            }
            if (view.getChildAt(view.getChildCount() - 1) != null)
                view.getChildAt(view.getChildCount() - 1).getLocationOnScreen(
                        location2);
            if ((view.getCount() - 1) == view.getLastVisiblePosition()
                    && location2[1] == pageList.pageHeight && !pageList.pageMoved)
            {
                pageList.pageMoved = true;
                if (pageList.listener != null)
                    pageList.listener.onReachBottom();
            }
            return;
        }
        default:
            return;
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }

    final MovePageListView pageList;
}
