/*
 * Listener for the confirm button of the "开户失败" dialog shown after a failed 10420 reply. Its click
 * callback takes no further action.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class OpenFailDialogListener implements DialogInterface.OnClickListener {

    private final OpenAccountResponseHandler responseHandler;

    OpenFailDialogListener(OpenAccountResponseHandler openAccountResponseHandler) {
        responseHandler = openAccountResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
