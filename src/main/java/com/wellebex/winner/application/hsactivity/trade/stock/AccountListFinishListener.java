/*
 * Dialog button handler that finishes the activity reached through the given ResultRunnable;
 * ResultRunnable attaches it to the empty 9601 account-list alert.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class AccountListFinishListener implements DialogInterface.OnClickListener
{

    AccountListFinishListener(ResultRunnable resultrunnable)
    {
        parent = resultrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        parent.handler.activity.finish();
    }

    final ResultRunnable parent;
}
