package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Confirms an ETF entrust and sends the order request.
 */
final class ETFConfirmListener
  implements DialogInterface.OnClickListener
{
  final ETFPurchaseRedemptActivity activity;
  final String stockCode;
  final String stockName;
  final String amount;

  ETFConfirmListener(ETFPurchaseRedemptActivity paramETFPurchaseRedemptActivity, String paramString1, String paramString2, String paramString3)
  {
    this.activity = paramETFPurchaseRedemptActivity;
    this.stockCode = paramString1;
    this.stockName = paramString2;
    this.amount = paramString3;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Clears the once-only flag so that new failures can show their message again.
    this.activity.pendingNameQuery = false;
    paramDialogInterface.dismiss();
    this.activity.showProgressDialog();
    EntrustOrderRequest localEntrustOrderRequest = new EntrustOrderRequest();
    localEntrustOrderRequest.setStockCode(this.stockCode);
    // The price is always "1".
    localEntrustOrderRequest.setEntrustPrice("1");
    // stockName is passed as the exchange type.
    localEntrustOrderRequest.setExchangeType(this.stockName);
    localEntrustOrderRequest.setEntrustAmount(this.amount);
    localEntrustOrderRequest.setStockAccount(this.activity.shareholderCode);
    // A purchase is sent with entrust_bs "1", and a redemption with "2".
    if (this.activity.isPurchase)
      localEntrustOrderRequest.setEntrustBs("1");
    else
      localEntrustOrderRequest.setEntrustBs("2");
    TradeRequests2.submitOrderRequest(localEntrustOrderRequest, this.activity.networkHandler);
  }
}
