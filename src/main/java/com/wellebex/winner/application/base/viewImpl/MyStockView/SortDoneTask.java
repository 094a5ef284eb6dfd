/*
 * After the posted sort, notifies the adapter and then calls owner.refresh() on the page.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

final class SortDoneTask implements Runnable {

    final SortTask task;

    SortDoneTask(SortTask t) {
        task = t;
    }

    @Override
    public final void run() {
        task.owner.adapter.notifyDataSetChanged();
        task.owner.refresh();
    }

}
