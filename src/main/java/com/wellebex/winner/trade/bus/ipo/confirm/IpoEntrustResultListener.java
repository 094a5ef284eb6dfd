/*
 * Button listener for the success alert of a single subscription; it holds the dialog but its
 * onClick takes no action.
 */
package com.wellebex.winner.trade.bus.ipo.confirm;

import android.content.DialogInterface;

final class IpoEntrustResultListener implements DialogInterface.OnClickListener
{
    final IpoConfirmDialog dialog;

    IpoEntrustResultListener(IpoConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
    }
}
