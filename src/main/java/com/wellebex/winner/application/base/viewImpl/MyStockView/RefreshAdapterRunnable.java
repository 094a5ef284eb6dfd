/*
 * Tells the presenter's adapter to redraw; MyStockHandler posts it after quote updates when no
 * sort is active.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

final class RefreshAdapterRunnable implements Runnable {
    final MyStockHandler owner;

    RefreshAdapterRunnable(MyStockHandler myStockHandler) {
        this.owner = myStockHandler;
    }

    @Override
    public final void run() {
        this.owner.owner.adapter.notifyDataSetChanged();
    }
}
