/*
 * TimerTask that asks a QuoteObjectStockView to request fresh quote data, holding the view only
 * weakly.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

final class ViewRefreshTask extends TimerTask {

    WeakReference<View> viewRef;

    public ViewRefreshTask(View view) {
        viewRef = new WeakReference<View>(view);
    }

    public final void run() {
        if (viewRef != null) {
            // 视图可能已被回收
            QuoteObjectStockView view = (QuoteObjectStockView) viewRef.get();
            if (view != null) {
                view.requestQuoteData();
            }
        }
    }
}
