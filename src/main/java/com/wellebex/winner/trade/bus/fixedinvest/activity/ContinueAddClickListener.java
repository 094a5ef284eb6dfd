/*
 * Confirm-button handler for the risk-mismatch dialog built by RiskCheckRunnable: it closes the
 * dialog, then resumes submission through the activity that runnable holds.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.content.DialogInterface;

final class ContinueAddClickListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // This is the same call the runnable makes directly when the flag is "1".
        parent.activity.onBeforeSubmit();
    }

    final RiskCheckRunnable parent;

    ContinueAddClickListener(RiskCheckRunnable riskcheckrunnable)
    {
        parent = riskcheckrunnable;
    }
}
