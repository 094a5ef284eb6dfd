/*
 * Handles network replies for the block detail screen. It reads quote and snapshot sub-packets and
 * writes the stock's type, code and latest price into the activity's stock. A reply that is not a
 * ProtocolMessage with status 36862 is not parsed. The progress dialog is dismissed after the
 * parsing step whatever the reply held.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.winner.helper.ResponseHandler;

final class StockBlockDetailMessageHandler extends ResponseHandler {
    final StockBlockDetailActivity activity;

    StockBlockDetailMessageHandler(StockBlockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Message message) {
        if (message.obj != null && (message.obj instanceof ProtocolMessage)) {
            ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
            // Only status 36862 is unpacked as a combined packet; any other status goes straight
            // to the dialog dismissal.
            switch (protocolMessage.getStatus()) {
                case 36862:
                    CombinedPacket combined = new CombinedPacket(protocolMessage.getPayload());
                    if (combined.getPackets() != null) {
                        int count = combined.getPacketCount();
                        for (int i = 0; i < count; i++) {
                            // PacketFactory decodes each sub-packet, and its runtime type picks
                            // the branch; sub-packets that are neither QuoteMessage nor
                            // SnapshotQuote are skipped.
                            MinuteBaseMessage minuteMessage = PacketFactory.create(combined.getPacketBytes(i));
                            if (minuteMessage instanceof QuoteMessage) {
                                QuoteMessage quote = (QuoteMessage) minuteMessage;
                                if (quote != null && quote.getPacketData() != null) {
                                    // Selects the stock's entry by code before reading the volume,
                                    // as an int, into the type and the name into the stock code,
                                    // then redraws the title.
                                    quote.selectByCode(activity.stock.getQuote());
                                    activity.stock.setType((int) quote.getVolume());
                                    activity.stock.setStockCode(quote.getName());
                                    activity.updateTitle();
                                }
                            } else if (minuteMessage instanceof SnapshotQuote) {
                                SnapshotQuote snapshot = (SnapshotQuote) minuteMessage;
                                if (snapshot != null && snapshot.getPacketData() != null
                                        && snapshot.select(activity.stock.getQuote())) {
                                    activity.stock.setCurrentPrice(snapshot.getNewPrice());
                                    activity.stock.setPercentText(null);
                                }
                            }
                        }
                    }
                    break;
            }
        }
        activity.dismissProgressDialog();
    }

    @Override
    public final void onFinished() {
    }
}
