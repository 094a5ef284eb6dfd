/*
 * Handles the two buttons of the subscription confirm dialog. Confirm closes the dialog, shows the
 * activity's progress indicator and submits the subscription; IpoConfirmHandler later hides the
 * indicator. Cancel only closes the dialog.
 */
package com.wellebex.winner.trade.bus.ipo.confirm;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

final class IpoConfirmClickListener implements View.OnClickListener
{
    final IpoConfirmDialog dialog;

    IpoConfirmClickListener(IpoConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View paramView)
    {
        int viewId = paramView.getId();

        if (viewId == R.id.confirm_btn)
        {
            // The cast needs the dialog's context to be an AbstractTradeActivity.
            dialog.dismiss();
            ((AbstractTradeActivity)dialog.context).showProgressDialog();
            dialog.submitEntrust();
        } else if (viewId == R.id.cancle_btn)
        {
            dialog.dismiss();
        }
    }
}
