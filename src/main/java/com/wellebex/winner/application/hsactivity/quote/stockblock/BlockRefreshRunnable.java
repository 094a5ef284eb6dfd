/*
 * Posted after a list reply: redraws the adapter, and scrolls the list to the top only when the
 * reply's request id still matches the list's latest requestId.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

final class BlockRefreshRunnable implements Runnable {
    final BlockDataHandler outer;
    final int requestId;

    BlockRefreshRunnable(BlockDataHandler outer, int index) {
        this.outer = outer;
        this.requestId = index;
    }

    @Override
    public final void run() {
        outer.list.adapter.notifyDataSetChanged();
        if (outer.list.requestId == requestId) {
            outer.list.scrollToTop();
        }
    }
}
