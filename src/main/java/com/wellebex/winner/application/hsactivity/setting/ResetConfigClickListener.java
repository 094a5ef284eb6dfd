/*
 * Exits the whole application through AppContext.exitApp when the dialog button is pressed,
 * whatever the button index.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;

final class ResetConfigClickListener implements DialogInterface.OnClickListener {
    final UserSetActivity activity;

    ResetConfigClickListener(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppContext.getInstance();
        AppContext.exitApp();
    }
}
