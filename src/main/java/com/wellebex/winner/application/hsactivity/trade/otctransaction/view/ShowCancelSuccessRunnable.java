/*
 * OtcQueryResponseHandler runs this on the UI thread after a successful cancel. It shows a message
 * with the entrust_no from the cancel reply, and the dialog's button goes to
 * CancelSuccessDialogListener, which reloads the query. The page context must be an
 * OtcTransactionQueryActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransactionQueryActivity;
import com.wellebex.winner.helper.StringUtils;

final class ShowCancelSuccessRunnable implements Runnable {
    final com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcQueryResponseHandler handler;
    final QueryResult result;

    ShowCancelSuccessRunnable(com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcQueryResponseHandler responseHandler,
                              QueryResult queryResult) {
        handler = responseHandler;
        result = queryResult;
    }


    @Override
    public void run() {
        StringUtils.showMessageDialog(
                (OtcTransactionQueryActivity) handler.page.getContext(),
                "撤单成功!委托编号:" + result.getString("entrust_no"),
                new com.wellebex.winner.application.hsactivity.trade.otctransaction.view.CancelSuccessDialogListener(this));
    }
}
