/*
 * Applies the account code picked in the owner's alert dialog and then closes that dialog.
 */
package com.wellebex.winner.trade.views;

import android.content.DialogInterface;

final class EntrustDialogClickListener implements DialogInterface.OnClickListener {
    final HsTradeNormalEntrustView owner;

    EntrustDialogClickListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes codeList, so that array must line up with the dialog items; clearing
        // alertDialog afterwards turns any later click into a no-op.
        if (owner.alertDialog != null) {
            owner.selectAccount(owner.codeList[which]);
            owner.alertDialog.dismiss();
            owner.alertDialog = null;
        }
    }
}
