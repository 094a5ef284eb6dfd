/*
 * Dialog button handler that only closes the dialog it is attached to and takes no further action
 * on the activity.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialog, int which)
    {
        // Dismissing is the whole effect, so the form and any pending submission stay as they
        // were.
        dialog.dismiss();
    }

    final FundFixedUnInvestSettingActivity activity;

    CancelClickListener(FundFixedUnInvestSettingActivity fundfixedunsettingactivity)
    {
        activity = fundfixedunsettingactivity;
    }
}
