/*
 * Dialog button that closes the dialog and opens the risk-book screen for a result. It passes the
 * URL configured under "otc_risk_book" and the transaction activity's current riskReadResult, and
 * the risk-book screen's outcome returns to that same activity. The URL is fetched again on each
 * click.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class OtcTransRiskBookDialogListener implements DialogInterface.OnClickListener {
    final AbstractOtcTransActivity otcTransActivity;

    OtcTransRiskBookDialogListener(AbstractOtcTransActivity abstractOtcTransActivity) {
        this.otcTransActivity = abstractOtcTransActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intentAction = new Intent();
        intentAction.putExtra("key_url", AppContext.getInstance().getConfig().getValue("otc_risk_book"));
        intentAction.putExtra("riskReadResult", this.otcTransActivity.riskReadResult);
        ActivityNavigator.openActivityForResult(this.otcTransActivity, "1-21-21-5-10", intentAction);
    }
}
