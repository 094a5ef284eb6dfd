/*
 * Dialog button handler that finishes the activity reached through the ResultRunnable's handler;
 * ResultRunnable attaches it to the empty-list alert for a 452 reply with bank type 1 or 4.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankInfoFinishListener implements DialogInterface.OnClickListener
{

    /**
     * 当用户点击关闭时，需要关闭当前activity.
     * 此处注入父级对象
     * @param resultrunnable
     */
    BankInfoFinishListener(ResultRunnable resultrunnable)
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
