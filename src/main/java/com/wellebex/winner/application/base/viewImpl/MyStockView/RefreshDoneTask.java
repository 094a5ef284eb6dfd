/*
 * Tells the list adapter its data changed, run on the handler after RefreshSortTask's posted sort.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

final class RefreshDoneTask implements Runnable {

    final RefreshSortTask task;

    RefreshDoneTask(RefreshSortTask t) {
        task = t;
    }

    @Override
    public final void run() {
        task.owner.adapter.notifyDataSetChanged();
    }

}
