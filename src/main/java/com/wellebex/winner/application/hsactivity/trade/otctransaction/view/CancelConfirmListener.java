/*
 * Sends the cancel request once the user confirms the dialog opened by CancelOrderListener. It
 * uses the allot_no of the row that listener selected in page.result, then closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.network.TradeRequests2;

final class CancelConfirmListener implements DialogInterface.OnClickListener {
    final com.wellebex.winner.application.hsactivity.trade.otctransaction.view.CancelOrderListener orderListener;

    CancelConfirmListener(CancelOrderListener cancelOrderListener) {
        orderListener = cancelOrderListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        QueryResult query = null;
        String allotNo = orderListener.page.result
                .getString("allot_no");
        // The page's last stored response decides the cancel type. 10452, which ShenShuQueryPage
        // requests, maps to 10414, and 10453, from TransferQueryPage, maps to 10493.
        if (orderListener.page.response.getStatus() == 10452) {
            query = new QueryResult(5003, 10414);
        } else if (orderListener.page.response.getStatus() == 10453) {
            query = new QueryResult(5003, 10493);
        }
        query.setString("allot_no", allotNo);
        TradeRequests2.sendCommandNoForce(query, orderListener.page.responseHandler);
        dialogInterface.dismiss();
    }
}
