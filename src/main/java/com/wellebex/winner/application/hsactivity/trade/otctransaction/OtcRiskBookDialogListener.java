/*
 * Dialog button that closes the dialog and opens the risk-book screen for a result. It passes the
 * configured "otc_risk_book" URL and the activity's current riskReadResult, and the risk-book
 * screen's outcome returns to that same OTC activity. The URL is looked up again on each click.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class OtcRiskBookDialogListener implements DialogInterface.OnClickListener {
    final AbstractOtcActivity otcActivity;

    OtcRiskBookDialogListener(AbstractOtcActivity abstractOtcActivity) {
        this.otcActivity = abstractOtcActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("key_url", AppContext.getInstance().getConfig().getValue("otc_risk_book"));
        intent.putExtra("riskReadResult", this.otcActivity.riskReadResult);
        ActivityNavigator.openActivityForResult(this.otcActivity, "1-21-21-5-10", intent);
    }
}
