package com.wellebex.winner.application.hsactivity.trade.etf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * OK button of the cancel prompt for types other than 4 and 5. It runs the screen's confirm
 * listener for the selected row.
 */
final class SSCCCancelOkListener implements View.OnClickListener {
    SSCCCancelOkListener(SSCCCancelClickListener outer, AlertDialog dialog) {
        super();
        this.outer = outer;
        this.dialog = dialog;
    }

    final SSCCCancelClickListener outer;
    final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        // 校验 & 确认菜单: the screen's own confirm listener sends the cancel (the money ETF screen
        // answers with its own).
        this.outer.activity.getPositiveButtonOnClickListener().onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // The dialog is dismissed in both branches, including when only the missing-number toast
        // is shown.
        dialog.dismiss();
    }

}
