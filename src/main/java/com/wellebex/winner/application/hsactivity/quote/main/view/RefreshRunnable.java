/*
 * Posted after each list reply. It redraws the list, then turns loading off once quoteMap holds as
 * many entries as there are titles. Only the counts are compared.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

/**
 * 刷新任务
 * 
 */
final class RefreshRunnable implements Runnable {

    /**
     * 所属的Handler
     */
    final QuoteMessageHandler handler;

    RefreshRunnable(QuoteMessageHandler handler) {
        this.handler = handler;
    }

    /**
     * 刷新列表
     */
    @Override
    public final void run() {
        handler.view.refreshList();
        if (handler.view.quoteMap.size() == handler.view.titleList.size()) {
            handler.view.expandList.setLoading(false);
        }
    }

}
