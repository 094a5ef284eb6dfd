/*
 * Button listener for the alert that lists batch subscription results; it keeps the dialog
 * reference but its onClick does nothing.
 */
package com.wellebex.winner.trade.bus.ipo.confirm;

import android.content.DialogInterface;

final class IpoBatchResultListener implements DialogInterface.OnClickListener
{
    final IpoConfirmDialog dialog;

    IpoBatchResultListener(IpoConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
