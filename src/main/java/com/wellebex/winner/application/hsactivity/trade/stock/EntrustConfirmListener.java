/*
 * Positive-button handler for QuanZhengActivity's confirmation dialog. It closes the dialog, shows
 * progress and builds an EntrustOrderRequest from the saved code and amount plus fields of the
 * activity. It then sends the request with the activity's responseHandler, so the reply arrives on
 * that handler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.network.TradeRequests2;

final class EntrustConfirmListener
  implements DialogInterface.OnClickListener
{
  final QuanZhengActivity activity;
  /**
   * rightsCode and entrustNo are fixed when the dialog is built, so later edits to the form do not
   * change what is sent. entrustNo goes out as the entrust amount.
   */
  final String rightsCode;
  final String entrustNo;

  EntrustConfirmListener(QuanZhengActivity paramQuanZhengActivity, String paramString1, String paramString2)
  {
    this.activity = paramQuanZhengActivity;
    this.rightsCode = paramString1;
    this.entrustNo = paramString2;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    this.activity.showProgressDialog();
    EntrustOrderRequest localEntrustOrderRequest = new EntrustOrderRequest();
    localEntrustOrderRequest.setStockCode(this.rightsCode);
    localEntrustOrderRequest.setStockAccount(this.activity.stockCode);
    localEntrustOrderRequest.setExchangeType(this.activity.stockAccount);
    localEntrustOrderRequest.setEntrustAmount(this.entrustNo);
    localEntrustOrderRequest.setEntrustProp("P");
    localEntrustOrderRequest.setEntrustBs("2");
    localEntrustOrderRequest.setEntrustPrice("1");
    TradeRequests2.sendCommandNoForce(localEntrustOrderRequest, this.activity.responseHandler);
    // okButton is turned back on right after sending, before any reply arrives.
    this.activity.okButton.setEnabled(true);
  }
}
