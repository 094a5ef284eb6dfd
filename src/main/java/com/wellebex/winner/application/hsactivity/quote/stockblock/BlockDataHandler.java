/*
 * Parses sorted list replies for a BaseHList. It checks that a reply belongs to the latest
 * request, decodes the payload, updates paging state, fills the list models and the adapter, and
 * posts a refresh. When autoRefresh is on, it also records the listed codes and subscribes the
 * list to pushes.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.ExtendedDdxQueryResponse;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class BlockDataHandler extends ResponseHandler {
    final BaseHList list;

    BlockDataHandler(BaseHList list) {
        super();
        this.list = list;
    }

    @Override
    public final void onSuccess(Message msg) {
        if (msg.obj == null || !(msg.obj instanceof ProtocolMessage)) {
            return;
        }

        int next = 0;
        ProtocolMessage response = (ProtocolMessage) msg.obj;
        // A reply is dropped only when its retry count differs from requestId and its sequence
        // also differs from the list's current sequence.
        if (response.getRetryCount() != list.requestId
                && response.getSequence() != list.sequence) {
            return;
        }

        switch (response.getStatus()) {
            case 5009:
            case 5012:
                DdxQueryResponse data;
                if (response.getStatus() == 5009) {
                    data = new DdxQueryResponse(response.getPayload());
                } else {
                    data = new ExtendedDdxQueryResponse(response.getPayload());
                }

                list.pageIndex = list.startPos;

                if (response.getRetryCount() == list.requestId) {
                    // For example, pageIndex 40 with pageSize 20 shows page 3; a positive
                    // precision appends the total.
                    String text = "第" + (list.pageIndex / list.pageSize + 1) + "页";
                    if (list.precision > 0) {
                        text += ",总共" + list.precision + "页";
                    }
                    StringUtils.showToast(text);
                }

                // one row more than a page is requested to detect a following page
                if (data.size2() == list.pageSize + 1) {
                    list.hasMore = true;
                    next = list.pageSize;
                } else {
                    list.hasMore = false;
                    next = data.size2();
                }

                list.fillItems(data, next);

                list.adapter.setData(data, next);

                final int requestID = response.getRetryCount();
                // The request id is captured now, so the posted runnable scrolls to the top only
                // if no newer request has replaced it.
                post(new BlockRefreshRunnable(this, requestID));

                if (list.autoRefresh) {
                    list.blockItems = StringUtils.toItemKeys(data);
                    PushManager.subscribe(list);
                }
                break;
        }
    }

    @Override
    public final void onFinished() {
    }

}
