/*
 * Parses the Hong Kong asset query response into the view's shared state. The payload becomes
 * queryData, and one money-type label is stored per row in row order for HKCurrencyToggleListener
 * to cycle through. The first type is then shown through TradeHKZiChanView.postResult. A null
 * payload or any other status leaves the view as it was.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request3.ResultSetReader;
import com.wellebex.winner.helper.ResponseHandler;

final class TradeHKZiChanHandler extends ResponseHandler {
    final TradeHKZiChanView view;

    TradeHKZiChanHandler(TradeHKZiChanView tradeHKZiChanView) {
        super();
        this.view = tradeHKZiChanView;
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        int what = message.getStatus();
        byte[] data = message.getPayload();
        // Only a payload with status 7767 is parsed.
        if (!(data == null || 7767 != what)) {
            this.view.queryData = new ResultSetReader(data);
            int len = this.view.queryData.getRowCount();
            this.view.labels = new String[len];
            // setIndex moves the shared reader. HKZiChanRefreshTask rescans from before the first
            // row, so where this loop leaves the cursor does not matter.
            for (int i = 0; i < len; i++) {
                this.view.queryData.setIndex(i);
                this.view.labels[i] = this.view.queryData.getMoneyType();
            }
            // With no rows, the total area stays unclickable and no result is posted, although
            // queryData and labels are still replaced.
            if (len > 0) {
                this.view.totalLayout.setClickable(true);
                this.view.index = 0;
                TradeHKZiChanView.postResult(this.view, this.view.labels[this.view.index]);
            }
        }
    }

    @Override
    public final void onFinished() {
    }
}
