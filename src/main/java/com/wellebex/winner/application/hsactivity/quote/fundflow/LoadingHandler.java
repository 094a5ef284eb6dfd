/*
 * Hides the loading view whenever it receives a message. LoadingView builds it on the main looper,
 * so the visibility change always runs on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

final class LoadingHandler extends Handler {
    final LoadingView owner;

    LoadingHandler(LoadingView loadingView, Looper looper) {
        super(looper);
        owner = loadingView;
    }

    @Override
    public final void handleMessage(Message msg) {
        owner.setVisibility(View.GONE);
    }
}
