/*
 * Confirm-button handler for an ETF purchase or redemption. Code, exchange type and amount are
 * captured when the listener is built. On click, it builds an EntrustOrderRequest with the
 * activity's shareholder code and submits it through TradeRequests2, and the reply goes to the
 * activity's networkHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ETFConfirmListener
  implements DialogInterface.OnClickListener
{
  final ETFPurchaseRedemptActivity activity;
  final String stockCode;
  final String exchangeType;
  final String amount;

  ETFConfirmListener(ETFPurchaseRedemptActivity activity, String stockCode, String exchangeType, String amount)
  {
    this.activity = activity;
    this.stockCode = stockCode;
    this.exchangeType = exchangeType;
    this.amount = amount;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Resetting failureShown lets the response handling show a failure message again for this new
    // order.
    this.activity.failureShown = false;
    dialog.dismiss();
    // The progress dialog opens before the request; ETFResponseRunnable closes it when a reply
    // arrives.
    this.activity.showProgressDialog();
    EntrustOrderRequest order = new EntrustOrderRequest();
    order.setStockCode(this.stockCode);
    order.setEntrustPrice("1");
    order.setExchangeType(this.exchangeType);
    order.setEntrustAmount(this.amount);
    order.setStockAccount(this.activity.shareholderCode);
    if (this.activity.isPurchase)
      order.setEntrustBs("1");
    else
      order.setEntrustBs("2");
    TradeRequests2.submitOrderRequest(order, this.activity.networkHandler);
  }
}
