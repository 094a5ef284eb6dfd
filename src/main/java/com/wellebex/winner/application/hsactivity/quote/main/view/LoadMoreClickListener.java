/*
 * Click handler for a group header's load-more image. It forwards the group position it was
 * created with to the expand list's adapterListener.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final QuoteExpandableAdapter adapter;
    final int groupPosition;

    LoadMoreClickListener(QuoteExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final void onClick(View v) {
        adapter.expandList.adapterListener.onItemClick(groupPosition);
    }
}
