/*
 * Runnable that works out the current page number, updates the list's paging state and shows a
 * page toast when the page changed.
 */
package com.wellebex.winner.application.base.viewImpl;

import com.wellebex.winner.helper.StringUtils;

final class PageLabelRunnable implements Runnable {
    final QuoteResponseHandler owner;

    PageLabelRunnable(QuoteResponseHandler owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        int currentPosition = owner.view.lastRequestCode;
        // With lastRequestCode -1 the page is pageIndex / pageSize + 1; for example pageIndex 40
        // and pageSize 20 give page 3. Otherwise lastRequestCode is used as the page.
        String item =
                owner.view.lastRequestCode == -1 ? new StringBuilder("第")
                        .append(currentPosition =
                                (owner.view.pageIndex / owner.view.pageSize) + 1).append("页")
                        .toString() : new StringBuilder("第").append(owner.view.lastRequestCode)
                        .append("页").toString();
        owner.view.hListView.setItemState(currentPosition, owner.view.hasPrevious, !owner.view.isLastPage);
        // Only a computed page equal to the one already shown skips the toast; an explicit page
        // code always shows it.
        if (owner.view.currentPosition == currentPosition && owner.view.lastRequestCode == -1) {
            return;
        }
        StringUtils.showToast(item);
        owner.view.currentPosition = currentPosition;
    }
}
