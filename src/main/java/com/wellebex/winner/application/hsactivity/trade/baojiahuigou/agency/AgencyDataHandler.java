/*
 * Handles the reply to the query sent by EntrustStatusHelper.registerCallback. On success it
 * parses the payload into a StockInfoRequest, stores it as the helper's shared agencyInfo and in
 * the app's quote store, then marks the helper loaded.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.agency;

import android.os.Message;

import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;

final class AgencyDataHandler extends ResponseHandler
{
  @Override
  public final void onFinished()
  {
  }

  @Override
  public final void onSuccess(Message msg)
  {
    ProtocolMessage message = (ProtocolMessage)msg.obj;
    EntrustStatusHelper.agencyInfo = new StockInfoRequest(message.getPayload());
    AppContext.getInstance().getQuoteStore().setAgencyInfo(EntrustStatusHelper.agencyInfo);
    EntrustStatusHelper.markLoaded();
  }
}
