/*
 * Posts a sort of owner.stockPositions and then a RefreshDoneTask to the page's handler; posts run
 * in order, so the adapter is notified only after the sort.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import java.util.Collections;

final class RefreshSortTask implements Runnable {

    final MyStockPage owner;

    RefreshSortTask(MyStockPage o) {
        owner = o;
    }

    @Override
    public final void run() {
        owner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Collections.sort(owner.stockPositions, owner.comparator);
            }
        });
        owner.getHandler().post(new RefreshDoneTask(this));
    }

}
