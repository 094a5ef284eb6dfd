/*
 * Listener for the confirm button of the "理财账号已开通" dialog that OpenAccountResponseHandler shows on
 * a 10400 reply. Its click callback adds no action of its own.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.DialogInterface;

final class AlreadyOpenedDialogListener implements DialogInterface.OnClickListener {

    private final OpenAccountResponseHandler responseHandler;

    AlreadyOpenedDialogListener(OpenAccountResponseHandler openAccountResponseHandler) {
        responseHandler = openAccountResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
