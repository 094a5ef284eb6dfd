/*
 * Handles the buttons of the exit dialog (id 5). Only OK while exitPending is true sends logout
 * code "4", clears the stored accounts, disconnects the network and finishes the activity. Any
 * click then removes the dialog and clears exitPending, so the next dialog 5 is rebuilt in warning
 * mode.
 */
package com.wellebex.winner.application.hsactivity.register;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final PhoneNumLoginActivity activity;

    DialogClickListener(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // OK pressed while exitPending is false only closes the warning dialog.
                if (activity.exitPending) {
                    TradeRequests2.sendLogout("4");
                    AppContext.getInstance()
                            .getQuoteStore().clearAccounts();
                    NetworkManager.disconnect();
                    activity.finish();
                }
                break;
            default:
                break;
        }
        // Removes the exit dialog (id 5), and runs on every click before the exit flag is
        // cleared.
        activity.removeDialog(5);
        activity.exitPending = false;
    }
}
