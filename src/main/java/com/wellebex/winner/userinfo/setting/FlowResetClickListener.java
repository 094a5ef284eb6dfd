/*
 * Asks for confirmation before resetting flow statistics: each click opens a dialog titled 流量重置
 * whose OK button runs FlowResetConfirmListener, while Cancel has no listener and only dismisses
 * it.
 */
package com.wellebex.winner.userinfo.setting;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

final class FlowResetClickListener implements View.OnClickListener {
    final QueryFlowActivity activity;

    FlowResetClickListener(QueryFlowActivity queryFlowActivity) {
        activity = queryFlowActivity;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(activity).setTitle("流量重置").setMessage("确定重置流量统计？").setPositiveButton(
                R.string.dialog_ok_btn_text, new FlowResetConfirmListener(this)).setNegativeButton(
                R.string.dialog_cancel_btn_text, null).show();
    }
}
