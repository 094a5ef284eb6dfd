/*
 * Dialog button handler with an empty body, so pressing the button only dismisses the alert;
 * ResultRunnable attaches it to the alert for a reply with nonzero priority.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{

    /**
     * @param resultrunnable 父级
     */
    NoOpClickListener(ResultRunnable resultrunnable)
    {
        parent = resultrunnable;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    	//这里什么也不需要做.
    }

    final ResultRunnable parent;
}
