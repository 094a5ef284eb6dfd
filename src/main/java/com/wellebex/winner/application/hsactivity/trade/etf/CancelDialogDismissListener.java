/*
 * Click handler that closes the dialog it was built with; SSCCCancelClickListener puts it on the
 * Cancel button of the ETF amount dialog, so nothing is sent.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogDismissListener implements View.OnClickListener {
    CancelDialogDismissListener(SSCCCancelClickListener outer, AlertDialog dialog) {
        super();
        this.outer = outer;
        this.dialog = dialog;
    }

    final SSCCCancelClickListener outer;
    final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
