/*
 * Closes the open-account screen when the user confirms the "已开户" dialog. The handler shows that
 * dialog after a 28391 signing reply for an account that already exists.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class OpenedFinishDialogListener implements DialogInterface.OnClickListener {

    private final OpenAccountResponseHandler responseHandler;

    OpenedFinishDialogListener(OpenAccountResponseHandler openAccountResponseHandler) {
        responseHandler = openAccountResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 已经开户，直接退出
        responseHandler.activity.finish();
    }
}
