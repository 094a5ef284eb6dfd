/*
 * Handles the contract dialog's agree button by sending the contract-sign request with "a" as its
 * third argument, through the signer's handler, whose reply finishes the flow.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class SignDialogListener implements DialogInterface.OnClickListener {
    final AgreementSigner owner;

    SignDialogListener(AgreementSigner owner) {
        this.owner = owner;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // For type "2", an earlier success closes the dialog and continues without sending
            // again; any other type always sends.
            if (owner.signType.equals("2")) {
                if (owner.signSucceeded) {
                    owner.contractDialog.dismiss();
                    owner.activity.showToast("签署成功！");
                    owner.callback.onContinue();
                } else {
                    TradeRequests2.signEcontract(owner.productCode, owner.accountNo, "a", owner.handler);
                }
            } else {
                TradeRequests2.signEcontract(owner.productCode, owner.accountNo, "a", owner.handler);
            }
        }
    }
}
