/*
 * Dialog button handler that finishes the activity through the ResultRunnable's handler;
 * ResultRunnable attaches it to the empty-list alert for a 452 reply with bank type 2.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class TransferFinishListener implements DialogInterface.OnClickListener
{

    /**
     * 传入父级对象，用户点击dialog时通过它关闭activity
     * @param resultrunnable
     */
    TransferFinishListener(ResultRunnable resultrunnable)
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
