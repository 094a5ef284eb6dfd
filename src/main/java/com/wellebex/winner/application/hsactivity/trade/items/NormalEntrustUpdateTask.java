/*
 * Runnable that passes the handler's stored response to the view's handleQueryResult.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

final class NormalEntrustUpdateTask implements Runnable {
    final NormalEntrustHandler outer;

    NormalEntrustUpdateTask(NormalEntrustHandler normalEntrustHandler) {
        this.outer = normalEntrustHandler;
    }

    @Override
    public final void run() {
        this.outer.view.handleQueryResult(this.outer.response);
    }
}
