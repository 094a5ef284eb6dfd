/*
 * Response callback for BankSecuritiesActivity: a success message is wrapped in a ResultRunnable
 * and run on the activity's UI thread, and finishing dismisses the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.winner.helper.ResponseHandler;

final class ResultHandler extends ResponseHandler
{

    final BankSecuritiesActivity activity;
    
    ResultHandler(BankSecuritiesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Message msg)
    {
        activity.runOnUiThread(new ResultRunnable(this, msg));
    }
    
    @Override
    public final void onFinished()
    {
        activity.dismissProgressDialog();
    }

}
