/*
 * Handles the reply to an entrust request for the activity. It closes the progress dialog first on
 * both the error and the success path. It then either shows a failure alert on the UI thread,
 * passes a business-flag result back to the activity, or shows a short toast, resets the entrust
 * form and closes the activity two seconds later.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.os.Message;

import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class EntrustResultHandler extends ResponseHandler
{

    protected final void handleError(ProtocolMessage protocolmessage)
    {
        // The dialog is closed before the base handler reports the error, so the spinner never
        // stays over an error message.
        activity.dismissProgressDialog();
        super.handleError(protocolmessage);
    }

    public final void onSuccess(Message message)
    {
        activity.dismissProgressDialog();
        ProtocolMessage response = (ProtocolMessage)message.obj;
        // The reply counts as accepted only when priority is 0 and the payload text is exactly
        // "0"; anything else enters this branch.
        if(response.getPriority() != 0 || !"0".equals(response.getPayloadText())){
            // Only the add (7432) and modify (7433) statuses raise an alert on failure; a failed
            // reply with any other status is dropped silently.
            if(response.getStatus() == 7432 || response.getStatus() == 7433)
            {
                // The alert is built inside a runnable and run through runOnUiThread, so the
                // dialog is created on the UI thread whichever thread delivers this reply.
                activity.runOnUiThread(new ShowFailureRunnable(this, response));
                return;
            }
        } else if(7423 == response.getStatus())
        {
            // Status 7423 is checked only on the accepted path; its payload is wrapped and handed
            // back so the activity can continue the submit flow.
            BusinessFlagRequest businessflagrequest = new BusinessFlagRequest(response.getPayload());
            activity.onBusinessFlagResult(businessflagrequest);
        } else  if(response.getStatus() == 7432)
        {
            StringUtils.showShortToast(activity, "\u6dfb\u52a0\u6210\u529f");
            activity.investEntrustView.resetView(true);
            // resetView(true) runs first, then the 2000 ms delay lets the toast show before the
            // activity goes away.
            postDelayed(new FinishAfterAddRunnable(this), 2000L);
        } else  if(response.getStatus() == 7433)
        {
            StringUtils.showShortToast(activity, "\u4fee\u6539\u6210\u529f");
            activity.investEntrustView.resetView(true);
            // Same pattern as the add case, with its own finishing runnable.
            postDelayed(new FinishDelayedRunnable(this), 2000L);
            return;
        }
    }

    public final void onFinished()
    {
    }

    final FundFixedUnInvestSettingActivity activity;

    EntrustResultHandler(FundFixedUnInvestSettingActivity fundfixedunsettingactivity)
    {
        activity = fundfixedunsettingactivity;
    }
}
