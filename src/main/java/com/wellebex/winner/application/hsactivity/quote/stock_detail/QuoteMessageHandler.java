package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.os.Message;

import com.wellebex.sdk.protocol.event.net.NetworkEvent;
import com.wellebex.sdk.protocol.packet.model.quote.BriefPriceRecord;
import com.wellebex.sdk.protocol.packet.model.quote.ChartPacket;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.sdk.protocol.packet.model.quote.FiveDayTrendPacket;
import com.wellebex.sdk.protocol.packet.model.quote.PriceRecord;
import com.wellebex.sdk.protocol.packet.model.quote.QuotePacket;
import com.wellebex.sdk.protocol.packet.model.quote.QuoteRecord;
import com.wellebex.sdk.protocol.packet.model.quote.RealtimePacket;
import com.wellebex.sdk.protocol.packet.model.quote.TickDetailPacket;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.sdk.protocol.packet.model.quote.factory.QuoteRecordFactory;
import com.wellebex.sdk.protocol.packet.model.quote.realtime.RealtimeRecord;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * Routes network replies by status code to the matching update on the stock detail view; failures
 * are ignored.
 */
final class QuoteMessageHandler extends ResponseHandler {
    final StockDetailView view;

    QuoteMessageHandler(StockDetailView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onSuccess(Message msg) {
        // Messages that do not carry a NetworkEvent are dropped without effect.
        if (msg.obj != null && msg.obj instanceof NetworkEvent) {
            NetworkEvent response = (NetworkEvent) msg.obj;
            switch (response.getStatus()) {
                case 769:
                    RealtimePacket rtm = new RealtimePacket(response.getPayload());
                    view.updateQuote(rtm);
                    break;
                case 779:
                    TrendPacket trend = new TrendPacket(response.getPayload());
                    view.updateQuote(trend);
                    break;
                case 1794:
                    ChartPacket chart = new ChartPacket(response.getPayload());
                    view.updateQuote(chart);
                    break;
                case 783:
                    FiveDayTrendPacket fiveTrend = new FiveDayTrendPacket(response.getPayload());
                    view.updateFiveDayTrend(fiveTrend);
                    break;
                case 1539:
                    TickDetailPacket realDeal = new TickDetailPacket(response.getPayload());
                    // Tick detail is only shown when the detail view exists and the packet has
                    // data; it is stamped with the current stock key first.
                    if (view.dealDetailView != null && realDeal.getPacketData() != null) {
                        realDeal.setStockKey(view.stock.getQuote());
                        view.dealDetailView.updateData(realDeal, view.stock);
                    }
                    break;
                // A combined reply holds several records; each is built by the factory and
                // dispatched by its runtime type.
                case 36862:
                    CombinedPacket combined = new CombinedPacket(response.getPayload());
                    if (combined.getRawData() != null) {
                        int count = combined.getRecordCount();
                        for (int i = 0; i < count; i++) {
                            QuoteRecord prices = QuoteRecordFactory.create(combined.getRecordData(i));
                            // Order of the instanceof checks matters: a record matching an earlier
                            // type never reaches a later branch.
                            if (prices instanceof RealtimeRecord) {
                                RealtimeRecord rec = (RealtimeRecord) prices;
                                if (rec == null || rec.getPacketData() == null) {
                                    continue;
                                }
                                // Records for other stocks in the same reply are ignored.
                                if (rec.matches(view.stock.getQuote())) {
                                    view.stock.setStockCode(rec.getStockCode());
                                    // Futures and options keep a base price; every other kind
                                    // keeps the previous close.
                                    if (!StringUtils.isFuturesKind(view.stock.getQuoteKind())
                                            && !StringUtils.isOptionKind(view.stock.getQuoteKind())) {
                                        view.stock.setPreviousClose(rec.getPreviousClose());
                                    } else {
                                        view.stock.setBasePrice(rec.getBasePrice());
                                    }
                                    view.updateOrderBook(rec);
                                    view.stock.getQuoteKind();
                                }
                                rec.getItemCount();
                            } else if (prices instanceof QuotePacket) {
                                view.updateQuote((QuotePacket) prices);
                            } else if (prices instanceof ChartPacket) {
                                view.updateQuote((QuotePacket) prices);
                            } else if (prices instanceof PriceRecord) {
                                PriceRecord rec = (PriceRecord) prices;
                                if (rec == null || rec.getPacketData() == null) {
                                    continue;
                                }
                                if (rec.matches(view.stock.getQuote())) {
                                    view.stock.setCurrentPrice(rec.getCurrentPrice());
                                    // Clearing the percent text after a price change leaves it to
                                    // be derived again from the new price.
                                    view.stock.setPercentText(null);
                                    view.updateTick(rec);
                                }
                            } else if (prices instanceof BriefPriceRecord) {
                                BriefPriceRecord rec = (BriefPriceRecord) prices;
                                if (rec == null || rec.getPacketData() == null) {
                                    continue;
                                }
                                if (rec.matches(view.stock.getQuote())) {
                                    view.stock.setCurrentPrice(rec.getCurrentPrice());
                                    view.stock.setPercentText(null);
                                    view.updateTick(rec);
                                }
                            } else if (prices instanceof TrendPacket) {
                                view.updateQuote((QuotePacket) prices);
                            }
                        }
                    }
                    // The detail layout is only redrawn when the intraday chart is the active
                    // period.
                    if (view.currentPeriod == R.string.mt_FenShi) {
                        view.tabView.update(view.stockDetailLayout);
                    }
                    break;
            }
        }
    }

    @Override
    public final void onFailure() {
    }

}
