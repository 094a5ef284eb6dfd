/*
 * Processes the shareholder account response on the UI thread. It dismisses the progress dialog
 * and shows a toast for error responses. For a status 407 response with a payload, it loads the
 * parsed records into the current client session, copies four agreement statuses from the session
 * onto the activity, and posts SignStatusRefreshRunnable to display them.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;

final class SignStatusUpdateRunnable
  implements Runnable
{
  final StockshAndszResultHandler outerHandler;
  final Message message;

  SignStatusUpdateRunnable(StockshAndszResultHandler handler, Message message)
  {
    this.outerHandler = handler;
    this.message = message;
  }

  @Override
  public final void run()
  {
    ProtocolMessage response = (ProtocolMessage)this.message.obj;
    this.outerHandler.activity.dismissProgressDialog();
    // Any nonzero priority counts as an error and ends processing after the toast.
    if (response.getPriority() != 0)
    {
      Toast.makeText(this.outerHandler.activity, response.getErrorInfo(), Toast.LENGTH_SHORT).show();
      return;
    }
    byte[] payload = response.getPayload();
    // A missing payload or any status other than 407 leaves the activity fields untouched and
    // shows nothing.
    if ((payload == null) || (response.getStatus() != 407))
      return;
    ShareholderAccountRequest accounts = new ShareholderAccountRequest(payload);
    if (accounts.getRecords() == null)
      return;
    ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
    session.loadFromRecordsAs(accounts);
    // Each lookup takes the first name TradeAccountHelper lists for code "1" or "2", so that list
    // must not be empty. The refresh is posted only after all four fields are set.
    this.outerHandler.activity.feedBackStatus = session.getDelistAgreementStatus("1", (String)TradeAccountHelper.listNames("1").get(0));
    this.outerHandler.activity.telStatus = session.getDelistAgreementStatus("2", (String)TradeAccountHelper.listNames("2").get(0));
    this.outerHandler.activity.disclaimerStatus = session.getRiskAgreementStatus("1", (String)TradeAccountHelper.listNames("1").get(0));
    this.outerHandler.activity.aboutStatus = session.getRiskAgreementStatus("2", (String)TradeAccountHelper.listNames("2").get(0));
    this.outerHandler.post(new SignStatusRefreshRunnable(this));
  }
}
