/*
 * Posted by EntrustResultHandler; passes the handler's stored reply to the owner view's
 * handleReply, reading it only at run time.
 */
package com.wellebex.winner.trade.views;

final class EntrustResultRunnable implements Runnable {
    final EntrustResultHandler handler;

    EntrustResultRunnable(EntrustResultHandler entrustresulthandler) {
        super();
        handler = entrustresulthandler;
    }

    @Override
    public final void run() {
        handler.owner.handleReply(handler.result);
    }
}
