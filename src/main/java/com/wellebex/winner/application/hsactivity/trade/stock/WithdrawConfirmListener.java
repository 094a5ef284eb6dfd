/*
 * Confirms an order cancellation for STWithdrawActivity. On the positive button it reads
 * entrust_no, exchange_type and stock_account from the activity's response record and builds a
 * cancel request of the class chosen by cancelType. It then shows progress and submits the request
 * with responseCallback. A missing or blank entrust number shows a data-error toast instead.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.trade.message.EntrustCancel;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawConfirmListener
  implements DialogInterface.OnClickListener
{
  final STWithdrawActivity activity;

  WithdrawConfirmListener(STWithdrawActivity paramSTWithdrawActivity)
  {
    this.activity = paramSTWithdrawActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // -1 is the positive button
    if (paramInt == -1)
    {
      // entrust_no is checked after trimming, so "  " counts as missing and brings up the toast
      // below.
      String str = this.activity.response.getString("entrust_no");
      if ((str != null) && (str.trim().length() > 0))
      {
        // cancelType 1 uses EntrustCancel and cancelType 3 uses EntrustCancelRequest, each carrying
        // account, exchange type and entrust number. Any other cancelType sends nothing and shows
        // no message.
        if (this.activity.cancelType == 1)
        {
          // Progress is shown only in a branch that actually sends, so an unmatched cancelType
          // never leaves a progress dialog open.
          this.activity.showProgressDialog();
          EntrustCancel localEntrustCancel = new EntrustCancel();
          // The account and exchange type come from the same response record as entrust_no.
          String str1 = this.activity.response.getString("exchange_type");
          localEntrustCancel.setStockAccount(this.activity.response.getString("stock_account"));
          localEntrustCancel.setExchangeType(str1);
          localEntrustCancel.setEntrustNo(str);
          TradeRequests2.submitEntrustRequest(localEntrustCancel, this.activity.responseCallback);
        }
        else if (this.activity.cancelType == 3)
        {
          this.activity.showProgressDialog();
          EntrustCancelRequest localEntrustCancelRequest = new EntrustCancelRequest();
          String str1 = this.activity.response.getString("exchange_type");
          localEntrustCancelRequest.setStockAccount(this.activity.response.getString("stock_account"));
          localEntrustCancelRequest.setExchangeType(str1);
          localEntrustCancelRequest.setEntrustNo(str);
          TradeRequests2.submitEntrustRequest(localEntrustCancelRequest, this.activity.responseCallback);
        }
      }
      else
      {
        this.activity.showToast("数据错误！缺少委托号");
      }
    }
  }
}
