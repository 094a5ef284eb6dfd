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

  SignStatusUpdateRunnable(StockshAndszResultHandler paramStockshAndszResultHandler, Message paramMessage)
  {
    this.outerHandler = paramStockshAndszResultHandler;
    this.message = paramMessage;
  }

  @Override
  public final void run()
  {
    ProtocolMessage localProtocolMessage = (ProtocolMessage)this.message.obj;
    this.outerHandler.activity.dismissProgressDialog();
    // Assumes a non-null obj; a nonzero priority shows the request id as a short toast and stops.
    if (localProtocolMessage.getPriority() != 0)
    {
      Toast.makeText(this.outerHandler.activity, localProtocolMessage.getRequestId(), 0).show();
      return;
    }
    byte[] arrayOfByte = localProtocolMessage.getPayload();
    // Only status 407 with a payload goes on to parse shareholder records.
    if ((arrayOfByte == null) || (localProtocolMessage.getStatus() != 407))
      return;
    ShareholderAccountRequest localShareholderAccountRequest = new ShareholderAccountRequest(arrayOfByte);
    if (localShareholderAccountRequest.getRecords() == null)
      return;
    ClientSession localClientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
    localClientSession.loadFromRecordsAs(localShareholderAccountRequest);
    // Index 0 of each account list is read, so an empty list throws. Group "1" feeds the feedback
    // and disclaimer status, group "2" the tel and about status.
    this.outerHandler.activity.feedBackStatus = localClientSession.getDelistAgreementStatus("1", (String)TradeAccountHelper.listNames("1").get(0));
    this.outerHandler.activity.telStatus = localClientSession.getDelistAgreementStatus("2", (String)TradeAccountHelper.listNames("2").get(0));
    this.outerHandler.activity.disclaimerStatus = localClientSession.getRiskAgreementStatus("1", (String)TradeAccountHelper.listNames("1").get(0));
    this.outerHandler.activity.aboutStatus = localClientSession.getRiskAgreementStatus("2", (String)TradeAccountHelper.listNames("2").get(0));
    // Posted back through the handler, so the label refresh runs after the status fields are set.
    this.outerHandler.post(new SignStatusRefreshRunnable(this));
  }
}
