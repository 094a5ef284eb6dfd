/*
 * Dialog button handler that closes its dialog and sends the entrust request again through the
 * activity.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.content.DialogInterface;

final class ReloadClickListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // dismiss() runs before the resend, so the dialog is already gone while the request is in
        // progress.
        activity.submitEntrust();
    }

    final FundFixedUnInvestSettingActivity activity;

    ReloadClickListener(FundFixedUnInvestSettingActivity fundfixedunsettingactivity)
    {
        activity = fundfixedunsettingactivity;
    }
}
