/*
 * Runnable that appends one push packet to the view's compareData series, but only when the
 * packet's select call succeeds for the stored item key.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;

final class DataRefreshTask implements Runnable {
    final MainPushDataBase data;
    final ItemKey request;
    final FenshiView view;

    DataRefreshTask(FenshiView fenshiview, MainPushDataBase mainpushdatabase, ItemKey itemkey) {
        this.view = fenshiview;
        this.data = mainpushdatabase;
        this.request = itemkey;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // If select fails for this key, nothing is appended.
        if (this.data.select(this.request)) {
            this.view.compareData.appendPushData(this.data);
        }
    }
}
