/*
 * A LinkageViewGroup whose code input triggers a stock-code query through its own handler, but
 * only when exactly six characters have been entered. Results reach the listener through a
 * runnable posted on the view. The base class's currentCode and lookupResult are not updated by
 * this path.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.wellebex.winner.network.TradeRequests2;

public class OfflineLinkageViewGroup extends LinkageViewGroup {
    OfflineLinkageListener listener;
    /**
     * Replies to queryStockCode arrive here rather than at the base class handler.
     */
    private Handler offlineHandler = new OfflineLinkageHandler(this);
    /**
     * Holds the value returned by the last queryStockCode call.
     */
    int offlineLookupResult;

    // Hands the lookup result to the listener on the UI thread
    static void postOfflineResult(OfflineLinkageViewGroup group, OfflineLinkageListener resultListener) {
        group.post(new OfflineLinkageCallbackRunner(group, resultListener));
    }

    public final void setOfflineListener(OfflineLinkageListener l) {
        this.listener = l;
    }

    public OfflineLinkageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfflineLinkageViewGroup(Context context) {
        super(context);
    }

    @Override
    protected final void onCodeInput(CharSequence s) {
        // Inputs shorter or longer than six characters send no query, and the base onCodeInput is
        // not called.
        if (s.length() == 6) {
            offlineLookupResult = TradeRequests2.queryStockCode(s, offlineHandler);
        }
    }
}
