package com.wellebex.winner.application.base.viewImpl.MyStockView;

import java.util.Collections;

final class SortTask implements Runnable {

    final BaseStockView2 owner;

    SortTask(BaseStockView2 o) {
        owner = o;
    }

    @Override
    public final void run() {
        // Runs on the executor thread; the handler post brings the adapter update back to the
        // handler's thread.
        Collections.sort(owner.stockPositions, owner.comparator);
        owner.getHandler().post(new SortDoneTask(this));
    }

}
