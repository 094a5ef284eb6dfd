/*
 * Feeds one pushed SnapshotQuote into the detail list's MingxiDetailAdapter and asks the list to
 * redraw; as a Runnable, the caller decides which thread it runs on.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.SnapshotQuote;

final class AdapterRefreshTask implements Runnable {
    final ChengjiaomingxiLayout owner;

    final SnapshotQuote quote;

    AdapterRefreshTask(ChengjiaomingxiLayout owner, SnapshotQuote quote) {
        this.owner = owner;
        this.quote = quote;
    }

    public final void run() {

        MingxiDetailAdapter adapter = (MingxiDetailAdapter) owner.listView.getAdapter();
        if (null == adapter) {
            adapter = new MingxiDetailAdapter(owner.getContext());

        }
        // onTickUpdate must come before notifyDataSetChanged so the list rebuilds its rows from
        // the new tick.
        adapter.onTickUpdate(quote);
        adapter.notifyDataSetChanged();
    }
}
