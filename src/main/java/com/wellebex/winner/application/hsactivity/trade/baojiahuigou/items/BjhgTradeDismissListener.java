/*
 * On dismiss, sends a what-101 Message to the item's handler with the stored position as arg1.
 * BjhgTradeClickListener passes in the negative overflow, so this message carries the opposite of
 * the shift it sent when the popup opened.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.os.Message;
import android.widget.PopupWindow;

final class BjhgTradeDismissListener implements PopupWindow.OnDismissListener {
    final BjhgTradeViewItem item;
    final int position;

    BjhgTradeDismissListener(BjhgTradeViewItem bjhgTradeViewItem, int pos) {
        this.item = bjhgTradeViewItem;
        this.position = pos;
    }

    @Override
    public final void onDismiss() {
        Message.obtain(item.handler,
                101, position, 0).sendToTarget();
    }
}
