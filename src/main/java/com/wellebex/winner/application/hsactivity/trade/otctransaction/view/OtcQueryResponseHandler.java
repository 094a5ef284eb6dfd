/*
 * Handles replies for OTC query pages by storing each one in page.response, where
 * CancelConfirmListener and ShowQueryErrorRunnable read it. A reply succeeds only with priority 0
 * and payload text "0". Successful cancels show a success message on the UI thread, other
 * successes refill the list and page.result, and failures toast the error on the UI thread. The
 * page context must be an OtcTransactionQueryActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransactionQueryActivity;
import com.wellebex.winner.helper.ResponseHandler;

final class OtcQueryResponseHandler extends ResponseHandler {

    final BaseOtcQueryPage page;

    OtcQueryResponseHandler(BaseOtcQueryPage baseOtcQueryPage) {
        page = baseOtcQueryPage;
    }

    @Override
    public void onSuccess(Message msg) {
        //根据返回的对象处理数据
        page.response = (ProtocolMessage) msg.obj;
        // 成功标识
        if (page.response.getPriority() == 0
                && "0".equals(page.response.getPayloadText())) {
            //撤单
            if (page.response.getStatus() == 10414
                    || page.response.getStatus() == 10493) {
                QueryResult result;
                result = new QueryResult(page.response.getPayload());
                ((OtcTransactionQueryActivity) page.getContext()).runOnUiThread(new ShowCancelSuccessRunnable(this, result));
                // Cancel replies return before the list code, so the list and page.result keep
                // their rows until the success dialog reloads them.
                return;
            }
            //查询
            if (page.dataSource != null) {
                page.adapter.setItems(page.dataSource.parseResponse(page.response));
                page.adapter.setTitleInfo(page.dataSource.getColumns());
                // Two data columns share one display column, rounded up: 6 columns give 3 and 7
                // give 4.
                if (page.dataSource.getColumns().getColumnCount() % 2 == 0) {
                    page.adapter.setColumnCount(page.dataSource.getColumns().getColumnCount() / 2);
                } else {
                    page.adapter.setColumnCount((page.dataSource.getColumns().getColumnCount() + 1) / 2);
                }
                page.titleListView.setAdapter(page.adapter);
                page.adapter.notifyDataSetChanged();
                // Replaced after the adapter update; CancelOrderListener and
                // OtcDetailClickListener read their rows from it.
                page.result = new QueryResult(page.response.getPayload());
            }
        } else {
            ((OtcTransactionQueryActivity) page.getContext()).runOnUiThread(new ShowQueryErrorRunnable(this));
        }
    }

    @Override
    public void dispatchResponse(ProtocolMessage response) {
        super.dispatchResponse(response);
    }

    @Override
    public void onFinished() {
    }
}
