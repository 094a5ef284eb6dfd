/*
 * Runnable posted by EntrustResponseHandler.onFinished that reaches the page through the handler
 * and calls postSubmit(true) when it runs.
 */
package com.wellebex.winner.trade.bus.stock;

/**
 * onFinished 内的 Runnable — 调用外层 page.postSubmit(true)
 */
final class PostSubmitRunnable implements Runnable {
    final EntrustResponseHandler handler;

    PostSubmitRunnable(EntrustResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.page.postSubmit(true);
    }
}
