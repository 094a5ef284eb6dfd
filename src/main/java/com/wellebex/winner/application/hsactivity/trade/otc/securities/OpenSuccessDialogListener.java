/*
 * Handles the "是" button of the success dialog shown after a 10420 reply by finishing the
 * activity, which it reaches through the handler's activity field.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class OpenSuccessDialogListener implements DialogInterface.OnClickListener {

    private final OpenAccountResponseHandler responseHandler;

    OpenSuccessDialogListener(OpenAccountResponseHandler openAccountResponseHandler) {
        responseHandler = openAccountResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        responseHandler.activity.finish();
    }
}
