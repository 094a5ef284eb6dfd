/*
 * Dispatches clicks for a BjhgTradeViewItem row. A nonzero operationType from bind is sent
 * directly, and popup buttons are mapped to operations 1 to 4 by their view id. Otherwise a popup
 * is built from can_postpone_flag and cancel_flag. Results reach the item's handler as Messages
 * carrying "index" and "operation_type". When the popup would reach past screenHeight minus a 70
 * dp margin, a what-101 message asks for a shift, and a BjhgTradeDismissListener sends another
 * what-101 message when the popup closes.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class BjhgTradeClickListener implements View.OnClickListener {
    final BjhgTradeViewItem item;

    BjhgTradeClickListener(BjhgTradeViewItem bjhgTradeViewItem) {
        this.item = bjhgTradeViewItem;
    }

    @Override
    public final void onClick(View v) {
        // Any open popup is closed first, so a click on a popup button also dismisses it.
        if (this.item.popupWindow != null && this.item.popupWindow.isShowing()) {
            this.item.popupWindow.dismiss();
        }

        // A nonzero operationType means bind found exactly one action, so that action is sent and
        // no popup is built.
        if (this.item.operationType != 0) {
            if (this.item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", this.item.index);
                bd.putInt("operation_type", this.item.operationType);
                msg.setData(bd);
                this.item.handler.sendMessage(msg);
            }
            return;
        }

        // Popup buttons carry their string resource id as their view id (see createButton), which
        // is how these four branches identify them.
        int vid = v.getId();
        if (vid == R.string.bjhg_xuyue_btn) {
            if (this.item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", this.item.index);
                bd.putInt("operation_type", 1);
                msg.setData(bd);
                this.item.handler.sendMessage(msg);
            }
            return;
        }
        if (vid == R.string.bjhg_change_btn) {
            if (this.item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", this.item.index);
                bd.putInt("operation_type", 2);
                msg.setData(bd);
                this.item.handler.sendMessage(msg);
            }
            return;
        }
        if (vid == R.string.bjhg_cancel_btn) {
            if (this.item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", this.item.index);
                bd.putInt("operation_type", 3);
                msg.setData(bd);
                this.item.handler.sendMessage(msg);
            }
            return;
        }
        if (vid == R.string.bjhg_chedan_btn) {
            if (this.item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", this.item.index);
                bd.putInt("operation_type", 4);
                msg.setData(bd);
                this.item.handler.sendMessage(msg);
            }
            return;
        }
        // No popup is built when the action button is missing or not shown; isShown is false if
        // the view or any ancestor is not visible.
        if (this.item.actionButton == null || !this.item.actionButton.isShown()) {
            return;
        }
        // With a flag of "-1" or blank, the method returns here, so no popup opens even when
        // cancelFlag is "1".
        if ("-1".equals(this.item.canPostponeFlag) ||
                StringUtils.isEmpty(this.item.canPostponeFlag.trim())) {
            return;
        }
        LinearLayout layout = new LinearLayout(this.item.getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // These checks test for a digit anywhere in the flag, so "13" adds the bjhg_xuyue_btn and
        // bjhg_cancel_btn buttons together.
        if (this.item.canPostponeFlag.contains("1")) {
            Button button = this.item.createButton(R.string.bjhg_xuyue_btn);
            layout.addView(button);
        }
        if (this.item.canPostponeFlag.contains("2")) {
            Button button = this.item.createButton(R.string.bjhg_change_btn);
            layout.addView(button);
        }
        if (this.item.canPostponeFlag.contains("3")) {
            Button button = this.item.createButton(R.string.bjhg_cancel_btn);
            layout.addView(button);
        }
        // The cancel-order button depends only on cancelFlag and is added after any postpone
        // buttons.
        if ("1".equals(this.item.cancelFlag)) {
            Button button = this.item.createButton(R.string.bjhg_chedan_btn);
            layout.addView(button);
        }

        this.item.popupWindow = new PopupWindow(layout,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        this.item.popupWindow.setBackgroundDrawable(this.item.getResources()
                .getDrawable(R.drawable.s_background2));
        this.item.popupWindow.getBackground().setAlpha(245);
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // 弹窗超出屏幕底部时通知界面上移，关闭时再通知恢复
        int size = this.item.screenHeight - loc[1] - v.getHeight() - StringUtils
                .dipToPx(70.0F);
        if (size < 0) {
            Message.obtain(this.item.handler,
                    101, -size, 0).sendToTarget();
            // The dismiss listener keeps the negative size, so the restore message carries -5, the
            // opposite of the shift sent above.
            this.item.popupWindow.setOnDismissListener(new BjhgTradeDismissListener(this.item,
                    size));
        }
        // The popup's left edge is placed at the view's right edge and its top at the view's
        // bottom.
        this.item.popupWindow
                .showAtLocation(v, Gravity.NO_GRAVITY, loc[0] + v.getWidth(), loc[1] + v
                        .getHeight());
    }

}
