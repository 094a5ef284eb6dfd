/*
 * Handles quote-list replies for an AbstractBaseHListView. It accepts only packets whose retry
 * count equals requestId or whose sequence equals requestSequence, and parses statuses 5009, 5011,
 * 5015 and 5018 into a body. It then loads the body into the adapter and refreshes items and the
 * sorter's position. Redraws, the stop-loading call and the page label are posted to the UI
 * thread, so the view's context must be an Activity.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.app.Activity;
import android.os.Message;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexChart;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class QuoteResponseHandler extends ResponseHandler {
    final AbstractBaseHListView view;

    QuoteResponseHandler(AbstractBaseHListView owner) {
        super();
        this.view = owner;
    }

    @Override
    public final void onSuccess(Message msg) {
        // The refresh indicator ends on every success, including packets that are then ignored.
        view.hListView.completeRefresh();
        if (msg.obj != null && (msg.obj instanceof ProtocolMessage)) {
            DdxQueryResponse body;
            ProtocolMessage packet = (ProtocolMessage) msg.obj;
            if (packet.getRetryCount() == view.requestId
                    || packet.getSequence() == view.requestSequence) {
                switch (packet.getStatus()) {
                    case 5009:
                    case 5011:
                    case 5015:
                    case 5018:
                        // pageIndex moves to startPos only for a reply to the current requestId,
                        // not for one matched by sequence alone.
                        if (packet.getRetryCount() == view.requestId) {
                            view.pageIndex = view.startPos;
                            view.onLoadFinish();
                        }
                        // 5009 uses DdxQueryResponse, 5018 uses MarketIndexExtChart, and 5011 and
                        // 5015 use MarketIndexChart.
                        if (packet.getStatus() == 5009) {
                            body = new DdxQueryResponse(packet.getPayload());
                        } else if (packet.getStatus() == 5018) {
                            body = new MarketIndexExtChart(packet.getPayload());
                        } else {
                            body = new MarketIndexChart(packet.getPayload());
                        }
                        int pageSize = view.normalizePageSize(body.getRecordCount());
                        view.onLoadStart();
                        // A non-empty page always replaces the data. An empty page is loaded only
                        // into an adapter that has none yet, so an empty reply keeps the rows
                        // already shown.
                        if (pageSize != 0) {
                            view.fillQuoteList(body, pageSize);
                            if (view.adapter != null) {
                                view.adapter.setData(body, pageSize);
                                ((Activity) view.context).runOnUiThread(new NotifyAdapterAfterParseRunnable(
                                        this));
                            }
                        } else if (view.adapter != null && view.adapter.getData() == null) {
                            view.fillQuoteList(body, pageSize);
                            view.adapter.setData(body, pageSize);
                            ((Activity) view.context).runOnUiThread(new NotifyAdapterRunnable(this));
                        }
                        if (view.requestId == packet.getRetryCount()) {
                            ((Activity) view.context).runOnUiThread(new StopLoadingRunnable(
                                    this));
                        }
                        view.items = StringUtils.toItemKeys(body);
                        // The sorter gets the new page index and a fresh sequence from
                        // nextSequence.
                        if (this.view.sorter != null) {
                            this.view.sorter.setPosition(this.view.pageIndex,
                                    this.view.nextSequence());
                        }

                        ((Activity) this.view.context).runOnUiThread(new PageLabelRunnable(this));
                        return;
                    // Any other status is ignored without touching the adapter.
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public final void onFinished() {
        view.hListView.completeRefresh();
    }
}
