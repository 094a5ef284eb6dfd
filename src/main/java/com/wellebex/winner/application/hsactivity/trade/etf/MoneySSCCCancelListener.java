/*
 * Confirm handler for cancelling an order on the money ETF screen. On the positive button it reads
 * the entrust number from the current row of the activity's response. If that number is non-blank,
 * it sends an EntrustCancelRequest whose reply goes to the screen's responseCallback. A blank
 * number only shows an error toast.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.network.TradeRequests2;

final class MoneySSCCCancelListener implements DialogInterface.OnClickListener {
    MoneySSCCCancelListener(MoneySSCCActivity activity) {
        super();
        this.activity = activity;
    }

    final MoneySSCCActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            String entrust_no = this.activity.response.getString("entrust_no");
            // Whitespace-only numbers count as missing, so no request and no progress dialog are
            // started for them.
            if (entrust_no != null && entrust_no.trim().length() > 0) {
                this.activity.showProgressDialog();

                String exchange_type = this.activity.response.getString("exchange_type");
                EntrustCancelRequest request = new EntrustCancelRequest();
                request.setExchangeType(exchange_type);
                request.setEntrustNo(entrust_no);
                request.setStockCode(this.activity.response.getString("stock_code"));
                TradeRequests2.sendCommandNoForce(request, activity.responseCallback);
            } else {
                this.activity.showToast("数据错误！缺少委托号");
            }
        }
    }

}
