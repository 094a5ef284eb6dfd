/*
 * Handles clicks for a BjhgTiQianGouHuiViewItem row, both on its action button and on the buttons
 * inside the popup that button opens. If bind set a nonzero operationType, any click sends that
 * type straight to the item's handler. Otherwise the clicked view's id is compared with the string
 * resource ids that createButton uses as button ids, which selects operation 1, 2 or 3. Any other
 * view builds a popup with one button per flag that allows it, and shows it just below the clicked
 * view. Each message carries the row under "index" and the operation under "operation_type", and
 * nothing is sent when the handler is null.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items;

import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.winner.trades.R;

final class BjhgTiQianGouHuiClickListener implements View.OnClickListener {
    final BjhgTiQianGouHuiViewItem item;

    BjhgTiQianGouHuiClickListener(BjhgTiQianGouHuiViewItem bjhgTiQianGouHuiViewItem) {
        this.item = bjhgTiQianGouHuiViewItem;
    }

    @Override
    public final void onClick(View v) {
        // The popup is dismissed before anything else, so a click on one of its buttons closes it
        // before that button's action is sent.
        if (item.popupWindow != null && item.popupWindow.isShowing())
            item.popupWindow.dismiss();

        // A nonzero value means bind picked one direct action (1 or 4), so the popup is skipped
        // and that value is sent unchanged.
        if (item.operationType != 0) {
            if (item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", item.index);
                bd.putInt("operation_type", item.operationType);
                msg.setData(bd);
                item.handler.sendMessage(msg);
            }
            return;
        }

        // createButton gives each popup button its string resource id as its view id, and that is
        // the only way these branches can tell the buttons apart.
        int vid = v.getId();
        // 点击立即购回按钮
        if (vid == R.string.bjhg_lijigouhui_btn) {
            if (item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", item.index);
                bd.putInt("operation_type", 1);
                msg.setData(bd);
                item.handler.sendMessage(msg);
            }
            return;
        }
        //点击预约购回按钮
        if (vid == R.string.bjhg_yuyuegouhui_btn) {
            if (item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", item.index);
                bd.putInt("operation_type", 2);
                msg.setData(bd);
                item.handler.sendMessage(msg);
            }
            return;
        }
        if (vid == R.string.bjhg_quxiaoyuyue_btn) {
            if (item.handler != null) {
                Message msg = new Message();
                Bundle bd = new Bundle();
                bd.putInt("index", item.index);
                bd.putInt("operation_type", 3);
                msg.setData(bd);
                item.handler.sendMessage(msg);
            }
            return;
        }
        // Control reaches this point only for a click that matched no popup button, which is
        // normally the row's own action button.
        LinearLayout layout = new LinearLayout(item.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        boolean canShow = false;
        // Each flag adds its button on its own, so the popup can hold zero to three buttons in
        // this order.
        if ("1".equals(item.advanceBuyFlag)) {
            Button button = item.createButton(R.string.bjhg_lijigouhui_btn);
            layout.addView(button);
            canShow = true;
        }
        if ("1".equals(item.apptermFlag)) {
            Button button = item.createButton(R.string.bjhg_yuyuegouhui_btn);
            layout.addView(button);
            canShow = true;
        }

        // 申报状态为"4"时可以取消预约
        if ("4".equals(item.prevStatus)) {
            Button button = item.createButton(R.string.bjhg_quxiaoyuyue_btn);
            layout.addView(button);
            canShow = true;
        }
        // If no flag allowed a button, canShow stays false, no popup is created and the click does
        // nothing.
        if (canShow) {
            item.popupWindow = new PopupWindow(layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            item.popupWindow.setBackgroundDrawable(item
                    .getResources().getDrawable(R.drawable.s_background2));
            // An alpha of 245 out of 255 leaves the popup background slightly translucent.
            item.popupWindow.getBackground().setAlpha(245);
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            // The window coordinates put the popup's top-left corner at the view's left edge, just
            // under its bottom; for example, a view at (40, 300) that is 60 px tall gives (40,
            // 360).
            item.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, loc[0],
                    loc[1] + v.getHeight());
        }
    }

}
