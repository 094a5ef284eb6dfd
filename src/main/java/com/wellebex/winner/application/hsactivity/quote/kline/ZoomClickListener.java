/*
 * A click on a view with id 0 moves the KlineView cursor as a D-pad down key, and id 1 as a D-pad
 * up key. Any other id does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.view.KeyEvent;
import android.view.View;

/**
 * <p/>
 * 缩放按钮的点击监听器
 */
final class ZoomClickListener implements View.OnClickListener {

    final KlineView klineView;

    ZoomClickListener(KlineView klineView) {
        this.klineView = klineView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // These cases match the raw id values 0 and 1, not resource ids, so the zoom buttons
            // must be given those ids in code.
            case 0:
                klineView.moveCursor(KeyEvent.KEYCODE_DPAD_DOWN);
                break;
            case 1:
                klineView.moveCursor(KeyEvent.KEYCODE_DPAD_UP);
                break;
            default:
                break;
        }
    }
}
