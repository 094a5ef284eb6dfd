/*
 * Dialog button handler that finishes the activity through the ResultRunnable's handler;
 * ResultRunnable attaches it to the empty-list alert for a 452 reply with bank type 3.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class DepositFinishListener implements DialogInterface.OnClickListener
{

    /** 父级对象 */
    final ResultRunnable parent;

    DepositFinishListener(ResultRunnable resultrunnable)
    {
        parent = resultrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        parent.handler.activity.finish();
    }

}
