/*
 * Decodes network responses for a stock detail screen and routes each one to a StockDetailView
 * update chosen by the response status. Most statuses build a single packet from the payload and
 * pass it on. Status 36862 carries a combined packet whose parts are built by PacketFactory and
 * dispatched by runtime type. Parts that match the shown stock update its name, its reference
 * price, the order book or the latest price. All work happens in onSuccess, and onFinished does
 * nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class QuoteMessageHandler extends ResponseHandler {
    /**
     * Screen whose fields and update methods every branch reads and writes.
     */
    final StockDetailView view;

    QuoteMessageHandler(StockDetailView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onSuccess(Message msg) {
        // Messages whose obj is null or not a ProtocolMessage are ignored without error.
        if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
            ProtocolMessage response = (ProtocolMessage) msg.obj;
            // Statuses not listed below fall out of the switch with no effect.
            switch (response.getStatus()) {
                case 769:
                    TrendPacket rtm = new TrendPacket(response.getPayload());
                    view.updateQuote(rtm);
                    break;
                case 779:
                    TrendPacket trend = new TrendPacket(response.getPayload());
                    view.updateQuote(trend);
                    break;
                case 1794:
                    LeadingIndexChart chart = new LeadingIndexChart(response.getPayload());
                    view.updateQuote(chart);
                    break;
                case 783:
                    StockMinuteHistoryMessage fiveTrend = new StockMinuteHistoryMessage(response.getPayload());
                    // This status goes to updateQuoteLate rather than updateQuote.
                    view.updateQuoteLate(fiveTrend);
                    break;
                case 1539:
                    TradeDetailHistoryChart realDeal = new TradeDetailHistoryChart(response.getPayload());
                    // The deal list is shown only when its view exists and the payload decoded;
                    // the code is stamped from the shown stock before display.
                    if (view.dealDetailView != null && realDeal.getPacketData() != null) {
                        realDeal.setCode(view.stock.getQuote());
                        view.dealDetailView.showDetail(realDeal, view.stock);
                    }
                    break;
                case 36862:
                    CombinedPacket combined = new CombinedPacket(response.getPayload());
                    if (combined.getPackets() != null) {
                        int count = combined.getPacketCount();
                        // Each part is decoded on its own and goes to the first instanceof branch
                        // it matches, so a part matching several types takes only the earliest
                        // branch.
                        for (int i = 0; i < count; i++) {
                            MinuteBaseMessage prices = PacketFactory.create(combined.getPacketBytes(i));
                            if (prices instanceof QuoteMessage) {
                                QuoteMessage rec = (QuoteMessage) prices;
                                if (rec == null || rec.getPacketData() == null) {
                                    continue;
                                }
                                // Only the record for the displayed stock updates the screen;
                                // other records in the same packet are skipped.
                                if (rec.selectByCode(view.stock.getQuote())) {
                                    view.stock.setStockCode(rec.getName());
                                    // Futures and option kinds take the settlement price as their
                                    // base price; every other kind takes the previous close.
                                    if (!StringUtils.isFuturesKind(view.stock.getQuoteKind())
                                            && !StringUtils.isOptionKind(view.stock.getQuoteKind())) {
                                        view.stock.setPreviousClose(rec.getPreClose());
                                    } else {
                                        view.stock.setBasePrice(rec.getSettlement());
                                    }
                                    view.updateOrderBook(rec);
                                    view.stock.getQuoteKind();
                                }
                                rec.getRecordCount();
                            } else if (prices instanceof TimeSeriesBase) {
                                view.updateQuote((TimeSeriesBase) prices);
                            } else if (prices instanceof LeadingIndexChart) {
                                view.updateQuote((TimeSeriesBase) prices);
                            } else if (prices instanceof SnapshotQuote) {
                                SnapshotQuote rec = (SnapshotQuote) prices;
                                if (rec == null || rec.getPacketData() == null) {
                                    continue;
                                }
                                if (rec.select(view.stock.getQuote())) {
                                    view.stock.setCurrentPrice(rec.getNewPrice());
                                    // The cached percent text is cleared whenever a new price is
                                    // set, and the tick view is then refreshed.
                                    view.stock.setPercentText(null);
                                    view.updateTick(rec);
                                }
                            } else if (prices instanceof RealtimeDataMessage) {
                                RealtimeDataMessage rec = (RealtimeDataMessage) prices;
                                if (rec == null || rec.getPacketData() == null) {
                                    continue;
                                }
                                if (rec.select(view.stock.getQuote())) {
                                    view.stock.setCurrentPrice(rec.getNewPrice());
                                    view.stock.setPercentText(null);
                                    view.updateTick(rec);
                                }
                            } else if (prices instanceof TrendPacket) {
                                view.updateQuote((TimeSeriesBase) prices);
                            }
                        }
                    }
                    // After all parts of the combined packet are applied, the tab view is redrawn,
                    // but only while mt_FenShi is the current period.
                    if (view.currentPeriod == R.string.mt_FenShi) {
                        view.tabView.update(view.stockDetailLayout);
                    }
                    break;
            }
        }
    }

    /**
     * Nothing is released or reset when a request ends.
     */
    @Override
    public final void onFinished() {
    }

}
