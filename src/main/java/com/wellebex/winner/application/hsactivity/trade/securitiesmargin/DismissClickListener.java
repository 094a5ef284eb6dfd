/*
 * Dismisses the dialog it is attached to, whatever button index it receives, with no other effect.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final DanBWDActivity activity;

    DismissClickListener(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
