/*
 * Handles the positive button of the cancel-order confirmation. It reads the entrust number,
 * exchange type and stock account from the activity's response at its current row. It then builds
 * a batch request with batch flag "0" and sends it, with the reply routed to the activity's
 * responseCallback. CancelOrderClickListener moves the response cursor before showing the dialog,
 * so the values read here come from the tapped row.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.wellebex.trade.request2.EntrustBatchRequest;
import com.wellebex.winner.network.TradeRequests2;

final class CancelConfirmListener implements DialogInterface.OnClickListener {
   final NewthridmarketWeiTuoCheDanActivity activity;

   CancelConfirmListener(NewthridmarketWeiTuoCheDanActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // Only the positive button sends anything. Any other button runs no code here.
      if(which == DialogInterface.BUTTON_POSITIVE) {
         EntrustBatchRequest request = new EntrustBatchRequest();
         String entrustNo = this.activity.response.getString("entrust_no");
         String exchangeType = this.activity.response.getString("exchange_type");
         String stockAccount = this.activity.response.getString("stock_account");
         // A null or empty entrust number or stock account stops with a toast before any request
         // is sent. The progress dialog is therefore shown only when a request actually goes out.
         if(!TextUtils.isEmpty(entrustNo)) {
            request.setExchangeType(exchangeType);
            request.setEntrustNo(entrustNo);
            request.setBatchFlag("0");
            if(!TextUtils.isEmpty(stockAccount)) {
               request.setStockAccount(stockAccount);
               this.activity.showProgressDialog();
               TradeRequests2.sendCommandNoForce(request, this.activity.responseCallback);
            } else {
               this.activity.showToast("该股东没有委托记录!");
            }
         } else {
            this.activity.showToast("数据错误,缺少委托号!!!");
         }
      }

   }
}
