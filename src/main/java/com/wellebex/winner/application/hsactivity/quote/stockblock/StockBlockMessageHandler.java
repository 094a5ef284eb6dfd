/*
 * Handles network replies for the block screen. It unpacks combined packets into quote and
 * snapshot sub-packets and copies the stock's type, code and latest price into the activity's
 * stock. Anything other than a ProtocolMessage with status 36862 is not parsed. The progress
 * dialog is closed after the parsing step in every case.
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

final class StockBlockMessageHandler extends ResponseHandler {
    final StockBlockActivity activity;

    StockBlockMessageHandler(StockBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Message message) {
        if (message.obj != null && (message.obj instanceof ProtocolMessage)) {
            ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
            // Only status 36862 is treated as a combined packet; other statuses skip straight to
            // closing the dialog.
            switch (protocolMessage.getStatus()) {
                case 36862:
                    CombinedPacket combined = new CombinedPacket(protocolMessage.getPayload());
                    if (combined.getPackets() != null) {
                        int count = combined.getPacketCount();
                        for (int i = 0; i < count; i++) {
                            // Each sub-packet is built by PacketFactory and handled by its runtime
                            // type; types other than QuoteMessage and SnapshotQuote are passed
                            // over.
                            MinuteBaseMessage minuteMessage = PacketFactory.create(combined.getPacketBytes(i));
                            if (minuteMessage instanceof QuoteMessage) {
                                QuoteMessage quote = (QuoteMessage) minuteMessage;
                                if (quote != null && quote.getPacketData() != null) {
                                    // Selects the stock's entry by code first, so the volume read
                                    // as the int type and the name read as the stock code belong
                                    // to that stock; the title is then redrawn.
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
