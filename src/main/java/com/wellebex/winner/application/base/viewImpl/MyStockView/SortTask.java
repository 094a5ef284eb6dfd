package com.wellebex.winner.application.base.viewImpl.MyStockView;

import java.util.Collections;

final class SortTask implements Runnable {

    final MyStockPage owner;

    SortTask(MyStockPage o) {
        owner = o;
    }

    @Override
    public final void run() {
        // Runs on the executor thread; the sort and the adapter update are both posted to the
        // handler's thread, so the shared list is only reordered where it is read.
        owner.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Collections.sort(owner.stockPositions, owner.comparator);
            }
        });
        owner.getHandler().post(new SortDoneTask(this));
    }

}
