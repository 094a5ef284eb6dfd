/*
 * Routes replies to the linkage lookups into posted tasks. A reply is used only when its
 * getRetryCount value equals the owner's lookupResult, which holds the id of the latest request,
 * so stale replies are dropped. A status 217 reply with rows goes to LinkageDataTask, and an empty
 * one triggers a fallback queryStockCode lookup. A status 6304 reply with rows goes to
 * LinkageStockNameTask, and an empty one resets the selection and shows a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class LinkageQueryHandler extends ResponseHandler {

    final LinkageViewGroup owner;
    /** Id of the untyped fallback lookup; an empty reply to it is not retried. */
    private int fallbackId = -1;

    LinkageQueryHandler(final LinkageViewGroup ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onFinished() {
        // do nothing
    }

    @Override
    public final void onSuccess(Message msg) {
        ProtocolMessage protocolMsg = (ProtocolMessage) msg.obj;

        if (this.owner.lookupResult == protocolMsg.getRetryCount()) {
            if (protocolMsg.getStatus() == 217) {
                StockQueryRequest queryResult = new StockQueryRequest(protocolMsg.getPayload());
                int rowCount = queryResult.getRowCount();
                if (rowCount > 0) {
                    // Only the first row is read; the row index is set before any getter is
                    // called.
                    queryResult.setRowIndex(0);
                    String marketNo = queryResult.getExchangeType();
                    this.post(new LinkageDataTask(this, queryResult, marketNo));
                } else if (rowCount <= 0 && LinkageViewGroup.currentCode != null
                        && protocolMsg.getRetryCount() != this.fallbackId) {
                    // The fallback id is saved in both fields. An empty reply to this fallback
                    // then matches fallbackId and is not retried, so each empty 217 reply is
                    // followed by at most one retry.
                    this.fallbackId = this.owner.lookupResult = TradeRequests2.queryStockCode(
                            (CharSequence) LinkageViewGroup.currentCode, (Handler) this.owner.handler);
                }
            } else if (protocolMsg.getStatus() == 6304) {
                StockInfoRequest stockInfo = new StockInfoRequest(protocolMsg.getPayload());
                int rowCount = stockInfo.getRowCount();
                if (rowCount > 0) {
                    stockInfo.setRowIndex(0);
                    String stockCode = stockInfo.getStockCode();
                    this.post(new LinkageStockNameTask(this, stockInfo, stockCode));
                } else if (rowCount <= 0) {
                    // The selection is reset through postSelection before the toast is shown.
                    this.owner.postSelection(this.owner.codeSelectListener);
                    StringUtils.showToast("\u8f93\u5165\u7684\u80a1\u7968\u4ee3\u7801\u4e0d\u5b58\u5728\uff01");
                }
            }
        }
    }
}
