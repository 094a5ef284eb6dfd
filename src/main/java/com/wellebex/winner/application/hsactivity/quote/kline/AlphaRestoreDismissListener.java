/*
 * On popup dismissal, takes the window of the KlineView's context, sets its layout alpha to 1 and
 * writes the attributes back. The context must be an Activity, or the casts fail.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * <p/>
 * 弹窗关闭后，使界面恢复为不透明的监听器
 */
final class AlphaRestoreDismissListener implements PopupWindow.OnDismissListener {
    final KlineView klineView;

    AlphaRestoreDismissListener(KlineView klineView) {
        this.klineView = klineView;
    }

    @Override
    public final void onDismiss() {
        WindowManager.LayoutParams _lp = ((Activity) klineView.context)
                .getWindow().getAttributes();
        // Changing the returned LayoutParams alone does not update the window. They only take
        // effect once they are passed back through setAttributes.
        _lp.alpha = 1f;
        ((Activity) klineView.context).getWindow().setAttributes(_lp);
    }
}
