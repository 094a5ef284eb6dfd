/*
 * Builds and sends one sorted-page query on the network. onRun either runs a queued
 * pendingRunnable in place of the send, or builds a MarketIndexExtChart. The chart holds the block
 * id, start index, page size, sort field, sort order and requested field bytes, followed by any
 * item keys. It is tagged with protocol 5018 and sent through NetworkManager with the handler that
 * takes the reply. The sort field is fixed at 10057 whatever the caller passes.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.os.Handler;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.winner.network.NetworkManager;

public final class SortRequest extends SortQueryTask {

    public SortRequest(int blockId, short startIndex, short pageSize, byte sortOrder, byte params[], ItemKey request, Handler handler,
            short requestId) {
        // The superclass receives 10057 as the sort field; protocolId is assigned only after the
        // superclass constructor has run.
        super(blockId, startIndex, pageSize, 10057, sortOrder, params, request, handler, requestId);
        protocolId = 5018;
    }

    @Override
    public final void onRun() {
        // A queued runnable takes the place of the whole send for this run.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        } else {
            MarketIndexExtChart chart = new MarketIndexExtChart();
            chart.writeInt(blockId);
            chart.writeShort(startIndex);
            chart.writeShortValue(pageSize);
            chart.writeIntValue(sortField);
            chart.writeByte(sortOrder);
            if (params != null) {
                chart.writeBytes(params);
            }
            if (requests != null) {
                chart.addRecords(requests);
                // pageSize is set a second time here, after the requests, which follows the order
                // the chart is built in.
                chart.writeShortValue(pageSize);
            }
            // The single request is appended after the request list when both are set.
            if (request != null) {
                chart.addRecord(request);
            }
            chart.setProtocolId(protocolId);
            final MessagePacket packet = new MessagePacket();
            packet.setResponse(chart);
            // The request id is passed through as the packet's retry count.
            packet.setRetryCount(requestId);
            NetworkManager.sendEnvelope(packet, handler);
        }
    }
}
