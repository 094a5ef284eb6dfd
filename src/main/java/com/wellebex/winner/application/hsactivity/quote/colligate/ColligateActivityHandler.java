/*
 * Dispatches network replies for the combined stock screen on its Looper's thread, turning
 * payloads into packets and handing them to the ColligateActivity and its child views. Only
 * ProtocolMessage objects are handled, and a nonzero priority is treated as an error shown by
 * toast. Status 769 and 1794 carry a trend or a leading-index chart, 1539 carries tick details for
 * tickView, and 36862 carries a combined packet whose parts are split out and routed by type.
 * Quote updates are written into the activity's shared stock object first, and each view is then
 * notified with that updated stock.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.helper.StringUtils;

final class ColligateActivityHandler extends Handler {
    final ColligateActivity activity;

    ColligateActivityHandler(ColligateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages with no object, or with an object that is not a ProtocolMessage, are dropped
        // without any effect.
        if (msg.obj != null) {
            if (msg.obj instanceof ProtocolMessage) {
                // The progress dialog is dismissed for every protocol reply, errors included, so a
                // failed request does not leave it on screen.
                this.activity.dismissProgressDialog();
                ProtocolMessage message = (ProtocolMessage) msg.obj;
                // A nonzero priority marks an error reply: its text is toasted when non-blank, and
                // the payload is never parsed.
                if (message.getPriority() != 0) {
                    String tip = message.getErrorInfo().trim();
                    if (tip != null && tip.length() > 0) {
                        StringUtils.showToast(tip);
                        return;
                    }
                    return;
                }
                TrendPacket packet;
                LeadingIndexChart chart;
                // Status codes not listed here reach the default branch and are dropped.
                switch (message.getStatus()) {
                    case 769:
                        packet = new TrendPacket(message.getPayload());
                        this.activity.onTrendReceived(packet);
                        return;
                    case 1539:
                        TradeDetailHistoryChart packet2 = new TradeDetailHistoryChart(message.getPayload());
                        // Tick data is drawn only when the activity has a tick view and the packet
                        // parsed; the packet and the view both receive the stock before posting,
                        // and postInvalidate schedules the redraw.
                        if (this.activity.tickView != null && packet2.getPacketData() != null) {
                            packet2.setQuote(this.activity.stock.getQuote());
                            this.activity.tickView.setStock(this.activity.stock);
                            this.activity.tickView.postData(packet2, this.activity.stock.getQuote(), false);
                            this.activity.tickView.postInvalidate();
                            this.activity.dismissProgressDialog();
                            return;
                        }
                        return;
                    case 1794:
                        chart = new LeadingIndexChart(message.getPayload());
                        this.activity.onIndexTrendReceived(chart);
                        return;
                    case 36862:
                        CombinedPacket combined = new CombinedPacket(message.getPayload());
                        if (combined.getPackets() != null) {
                            // Each part is rebuilt by PacketFactory from its own bytes and routed
                            // by its runtime type; the first matching instanceof branch wins, so
                            // the order of these checks decides where a part goes.
                            int numPackets = combined.getPacketCount();
                            SnapshotQuote snapshotPacket = null;
                            for (int i = 0; i < numPackets; i++) {
                                MinuteBaseMessage singlePacket = PacketFactory.create(combined.getPacketBytes(i));
                                if (singlePacket instanceof QuoteMessage) {
                                    QuoteMessage quoteMessage = (QuoteMessage) singlePacket;
                                    if (quoteMessage != null && quoteMessage.getPacketData() != null) {
                                        // Only the quote entry matching this stock updates the
                                        // stock and the views; a non-matching entry reaches only
                                        // the detail view, and only when that view is a
                                        // ColligateIndexDetailDownView.
                                        if (quoteMessage.selectByCode(this.activity.stock.getQuote())) {
                                            this.activity.stock.setStockCode(quoteMessage.getName());
                                            this.activity.stock.setPreviousClose(quoteMessage.getVolume());
                                            this.activity.updateTitle();
                                            // headView is null-checked here, while fenshiView,
                                            // detailView and detailRightView are called without a
                                            // check.
                                            if (this.activity.headView != null) {
                                                this.activity.headView.onFutureQuoteReceived(this.activity.stock, quoteMessage);
                                            }
                                            this.activity.fenshiView.onFutureQuoteReceived(this.activity.stock, quoteMessage);
                                            this.activity.detailView.onFutureQuoteReceived(this.activity.stock, quoteMessage);
                                            this.activity.detailRightView.onFutureQuoteReceived(this.activity.stock, quoteMessage);
                                        } else if (this.activity.detailView instanceof ColligateIndexDetailDownView) {
                                            this.activity.detailView.onFutureQuoteReceived(this.activity.stock, quoteMessage);
                                        }
                                    }
                                } else if (singlePacket instanceof TrendPacket) {
                                    TrendPacket trend = (TrendPacket) singlePacket;
                                    this.activity.onTrendReceived(trend);
                                    // A trend part that is also a SnapshotQuote is kept as the
                                    // snapshot unless one with data was already kept, whereas a
                                    // later plain SnapshotQuote part replaces it unconditionally.
                                    if ((singlePacket instanceof SnapshotQuote) && (snapshotPacket == null || snapshotPacket.getPacketData() == null)) {
                                        snapshotPacket = (SnapshotQuote) singlePacket;
                                    }
                                } else if (singlePacket instanceof LeadingIndexChart) {
                                    LeadingIndexChart leadingChart = (LeadingIndexChart) singlePacket;
                                    this.activity.onIndexTrendReceived(leadingChart);
                                    if ((singlePacket instanceof SnapshotQuote) && (snapshotPacket == null || snapshotPacket.getPacketData() == null)) {
                                        snapshotPacket = (SnapshotQuote) singlePacket;
                                    }
                                } else if (singlePacket instanceof SnapshotQuote) {
                                    snapshotPacket = (SnapshotQuote) singlePacket;
                                }
                            }
                            // The snapshot's latest price is stored as the current price, and the
                            // percent text is cleared so it is recomputed.
                            if (snapshotPacket != null && snapshotPacket.getPacketData() != null && snapshotPacket.select(this.activity.stock.getQuote())) {
                                this.activity.stock.setCurrentPrice(snapshotPacket.getNewPrice());
                                this.activity.stock.setPercentText(null);
                                if (this.activity.headView != null) {
                                    this.activity.headView.onStockQuoteReceived(this.activity.stock, snapshotPacket);
                                }
                                this.activity.detailView.onStockQuoteReceived(this.activity.stock, snapshotPacket);
                                this.activity.detailRightView.onStockQuoteReceived(this.activity.stock, snapshotPacket);
                                this.activity.fenshiView.onStockQuoteReceived(this.activity.stock, snapshotPacket);
                                // fivePriceView may be null, so it is the only view here besides
                                // headView that gets a check.
                                if (this.activity.fivePriceView != null) {
                                    this.activity.fivePriceView.onStockQuoteReceived(this.activity.stock, snapshotPacket);
                                }
                            }
                        }
                        this.activity.dismissProgressDialog();
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
