/*
 * Handles a tap on a row's cancel button on the ETF screen. The tapped view's tag holds the row
 * index, which becomes both the screen's withdrawState and the response cursor, so later listeners
 * read the same row. Types other than 4 and 5 get a yes/no prompt whose OK runs
 * SSCCCancelOkListener. Types 4 and 5 get an amount-entry dialog whose confirm and cancel buttons
 * go to SSCCCancelConfirmListener and CancelDialogDismissListener.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class SSCCCancelClickListener implements View.OnClickListener {
    SSCCCancelClickListener(SSCCActivity activity) {
        super();
        this.activity = activity;
    }

    final SSCCActivity activity;

    @Override
    public final void onClick(View v) {
        // 校验 & 确认菜单
        int activityType = Integer.valueOf(this.activity.activityType);
        // activityType is stored as a string; Integer.valueOf throws if it is not numeric.
        if (activityType != 4
                && activityType != 5) {
            this.activity.withdrawState = (Integer) v.getTag();
            this.activity.response.setRowIndex(this.activity.withdrawState);

            String entrust_no = this.activity.response.getString("entrust_no");
            String message = "";
            // A blank entrust number still shows the prompt, only without the number.
            if (entrust_no != null && entrust_no.trim().length() > 0) {
                message = "是否撤单? 委托号：" + entrust_no;
            } else {
                message = "是否撤单?";
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            AlertDialog dialog = builder.create();
            View container = StringUtils.showCustomDialog(this.activity, dialog,
                    R.layout.alert_dialog_default, message,
                    null,
                    false);
            View ok = container.findViewById(R.id.btn_ok);
            ok.setOnClickListener(new SSCCCancelOkListener(this, dialog));
        } else {
            this.activity.withdrawState = (Integer) v.getTag();
            this.activity.response.setRowIndex(this.activity.withdrawState);

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            AlertDialog dialog = builder.create();
            View container = View.inflate(this.activity, R.layout.cancle_etf_entrust, null);
            dialog.setView(container, 0, 0, 0, 0);

            final String amount = this.activity.response.getString("entrust_amount");

            // Stored on the screen because SSCCCancelConfirmListener later reads the typed amount
            // from inputEditText.
            this.activity.resultTextView = (TextView) container.findViewById(R.id.can_cancel_num);
            // Appends the row's entrust_amount to the label's existing text, for example the label
            // text followed by 500.
            this.activity.resultTextView.setText(this.activity.resultTextView.getText() + amount);
            this.activity.inputEditText = (EditText) container.findViewById(R.id.entrust_num);

            Button confirm = (Button) container.findViewById(R.id.btn_ok);
            confirm.setOnClickListener(new SSCCCancelConfirmListener(this,
                    amount, dialog, activityType));

            Button cancel = (Button) container.findViewById(R.id.btn_cancel);
            cancel.setOnClickListener(new CancelDialogDismissListener(this,
                    dialog));

            dialog.show();
            // The dialog is sized after show() to 80% of the display width, so a 1080-pixel
            // display gives 864.
            Display d = this.activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // 获取对话框当前的参数值
            params.width = (int) (d.getWidth() * 0.8);
            dialog.getWindow().setAttributes(params);
        }
    }

}
