/*
 * Handles the positive button of the detail screen's cancel confirmation. It takes entrust_no from
 * detailDataSet, shows progress and submits a futures cancel request. The reply is delivered to
 * activity.handler18, so the progress dialog stays up until that handler dismisses it.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 委托详细界面点击撤单后 确认事件
 *
 */
final class DetailCancelConfirmListener implements DialogInterface.OnClickListener {
    final FuturesDetailActivity activity;

    DetailCancelConfirmListener(FuturesDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                String busin = activity.detailDataSet.getString("entrust_no");
                // A null or blank order number stops here with a toast, so no request leaves
                // without an order number and no progress dialog is shown.
                if (busin != null && busin.trim().length() > 0) {
                    activity.showProgressDialog();
                    EntrustCancelRequest request = new EntrustCancelRequest();
                    request.setEntrustNo(busin);
                    TradeRequests2.submitFuturesCancel(request,
                            activity.handler18);
                } else {
                    activity.showToast("委托编号为空！");
                }
                break;
            // Negative and other button codes take no action of their own.
            default:
                break;
        }
    }
}
