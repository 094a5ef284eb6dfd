/*
 * Hides the LoadingView on any message, on the given Looper. 8 is View.GONE, so the view also
 * gives up its layout space.
 */
package com.wellebex.winner.application.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class DotsHandler extends Handler {

    DotsHandler(LoadingView view, Looper looper) {
        super(looper);
        loadingView = view;
    }

    public final void handleMessage(Message msg) {
        loadingView.setVisibility(8);
    }

    final LoadingView loadingView;
}
