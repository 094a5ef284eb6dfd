/*
 * Posted by HoldMessageHandler after an unsorted quote update. Running it on the handler's thread
 * makes the holdings adapter redraw its rows.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

final class NotifyDataChangedTask implements Runnable {
    final HoldMessageHandler handler;

    NotifyDataChangedTask(HoldMessageHandler handler){
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.holdView.adapter.notifyDataSetChanged();
    }
}
