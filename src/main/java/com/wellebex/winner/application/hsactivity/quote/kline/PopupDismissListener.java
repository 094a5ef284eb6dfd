/*
 * Resets the activity window's alpha to 1 when a popup closes, by reading the window attributes,
 * changing alpha and writing them back. The KlineView's context must be an Activity for the casts
 * to work.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final KlineView klineView;

    PopupDismissListener(KlineView klineView) {
        this.klineView = klineView;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams _lp = ((Activity) klineView.context)
                .getWindow().getAttributes();
        _lp.alpha = 1f;
        ((Activity) klineView.context).getWindow().setAttributes(_lp);
    }

}
