/*
 * Sends an EntrustBackRequest built from the Zhiya activity's fields when its dialog button is
 * clicked. The request carries funder number "1" and today's date as entrust_date, and the reply
 * goes to networkCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.trade.query2.EntrustBackRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class ZhiyaConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockZhiyaActivity activity;

    ZhiyaConfirmListener(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
        activity = rzdxStockZhiyaActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.queryFunctionId = 7797;
        EntrustBackRequest entrustbackrequest = new EntrustBackRequest();
        // currentStock is dereferenced without a check, so a stock must be set before this dialog
        // is confirmed.
        entrustbackrequest.setStockCode(activity.currentStock.getCode());
        entrustbackrequest.setExchangeType(activity.lastStockCode);
        entrustbackrequest.setFunderNo("1");
        // As in InitConfirmListener, the amount takes the priceTextView text and the balance takes
        // the amountEditText text.
        entrustbackrequest
                .setEntrustAmount(activity.priceTextView.getText().toString());
        entrustbackrequest
                .setEntrustBalance(activity.amountEditText.getText().toString());
        // The back date is whatever availableTextView currently shows, passed on as plain text.
        entrustbackrequest.setDateBack(activity.availableTextView.getText()
                .toString());
        entrustbackrequest.setString("entrust_date", StringUtils
                .getCurrentDate());
        entrustbackrequest.setSrpKind("1");
        TradeRequests2.sendCommandNoForce(entrustbackrequest,
                activity.networkCallback);
    }
}
