/*
 * Click handler for a group header's more icon that reports the stored group index to the list's
 * item-click listener.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

final class GroupMoreClickListener implements View.OnClickListener {
    final QuoteExpandAdapter adapter;
    /**
     * Position of the group in groupTitles, set when the header view is drawn.
     */
    final int groupIndex;

    GroupMoreClickListener(QuoteExpandAdapter adapter, int index) {
        this.adapter = adapter;
        this.groupIndex = index;
    }

    @Override
    public final void onClick(View v) {
        adapter.expandList.adapterListener.onItemClick(groupIndex);
    }
}
