/*
 * Paging callback in the header of RegionDetailListActivity. onStart steps pageOffset back one
 * page and onEnd steps it forward one page, and each then requests that page. A toast appears
 * instead when already on the first page, or when hasMore2 reports that there is no next page.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.helper.StringUtils;

final class PageNavigationListener implements ItemCallback {
    final RegionDetailListActivity activity;

    PageNavigationListener(RegionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if(activity.pageOffset == 0) {
            StringUtils.showToast("已经是第一页了");
        } else {
            // The offset moves by getPageSize(), and the short cast wraps any value outside the
            // short range.
            activity.pageOffset = (short)(activity.pageOffset - activity.getPageSize());
            activity.requestPage();
        }
    }

    @Override
    public void onEnd() {
        if(!activity.hasMore2) {
            StringUtils.showToast("已经是最后一页了");
        } else {
            activity.pageOffset = (short)(activity.pageOffset + activity.getPageSize());
            activity.requestPage();
        }
    }
}
