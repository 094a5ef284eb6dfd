package com.wellebex.winner.application.hsactivity.quote.sort;

import android.os.Handler;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.winner.network.NetworkManager;

/**
 * Sort request sent as protocol 5018 with the sort field fixed at 10057.
 */
public final class SortRequest extends SortRequest2 {

    public SortRequest(int branchId, short marketType, short actionId, byte setCode, byte pageNumber[], ItemKey functionId, Handler item,
            short literal) {
        super(branchId, marketType, actionId, 10057, setCode, pageNumber, functionId, item, literal);
        protocolId = 5018;
    }

    @Override
    public final void onRun() {
        // A pending runnable takes the place of building and sending a packet.
        if (pendingRunnable != null) {
            pendingRunnable.run();
        } else {
            MarketIndexExtChart chart = new MarketIndexExtChart();
            chart.writeInt(functionId);
            chart.writeShort(marketType);
            chart.writeShortValue(stockType);
            chart.writeIntValue(branchId);
            chart.writeByte(mode);
            if (params != null) {
                chart.writeBytes(params);
            }
            if (requests != null) {
                chart.addRecords(requests);
                // stockType is set a second time here, after the requests, which follows the order
                // the chart is built in.
                chart.writeShortValue(stockType);
            }
            if (request != null) {
                chart.addRecord(request);
            }
            chart.setProtocolId(protocolId);
            final MessagePacket packet = new MessagePacket();
            packet.setResponse(chart);
            // The position field is passed through as the packet's retry count.
            packet.setRetryCount(position);
            NetworkManager.sendEnvelope(packet, handler);
        }
    }
}
