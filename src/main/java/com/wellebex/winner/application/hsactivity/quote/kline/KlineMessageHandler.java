/*
 * Receives indicator menu picks as messages whose obj is the indicator's display name. The name 均线
 * only makes the KlineView redraw. Any other name is turned into an index by
 * KlineView.indicatorIndexOf, saved as the key_kline_type user setting, and applied with
 * setIndicator.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.base.AppContext;

final class KlineMessageHandler extends Handler {

    final KlineView klineView;

    KlineMessageHandler(KlineView view) {
        this.klineView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        // msg.obj must be non-null, because toString is called on it directly.
        String indicatorName = (msg.obj.toString());
        if (indicatorName.equals("均线")) {
            klineView.requestRedraw();
            super.handleMessage(msg);
            return;
        }
        int indicatorType = KlineView.indicatorIndexOf(indicatorName);
        // The index is stored as a string, so the saved setting holds the same number that
        // setIndicator receives next.
        AppContext.getInstance().getUserStore().putSetting("key_kline_type", String.valueOf(indicatorType));
        klineView.setIndicator(indicatorType);
        super.handleMessage(msg);
    }
}
