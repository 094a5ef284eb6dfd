/*
 * Parses network responses for the landscape chart view and dispatches them by status code.
 * Payload decoding and record matching happen inside onSuccess. Trend and price changes are
 * wrapped in small Runnables and posted to the owner's activity UI thread, while trade detail,
 * five-level and quote-field updates are applied directly in onSuccess. For a combined push, each
 * sub-packet is rebuilt through PacketFactory and routed by its type, and only records matching
 * the owner's current stockData quote reach the view. stockData is read without null checks, so it
 * must be set before responses arrive.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.winner.application.widget.TabStyles;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class ChartMessageHandler extends ResponseHandler {
    final ColligateLandscapeChartView owner;

    ChartMessageHandler(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Message paramMessage) {
        // Anything other than a ProtocolMessage, including null, is dropped silently.
        if ((paramMessage.obj == null)
                || (!(paramMessage.obj instanceof ProtocolMessage)))
            return;
        else {
            ProtocolMessage mess = (ProtocolMessage) paramMessage.obj;
            int status = mess.getStatus();
            switch (status) {
                // Minute history is parsed here and applied on the UI thread through
                // ChartDataApplier.
                case 783:
                    // 接收到走势推送，更新页面
                    StockMinuteHistoryMessage trendModel = new StockMinuteHistoryMessage(
                            mess.getPayload());
                    this.owner.activity
                            .runOnUiThread(new ChartDataApplier(this,
                                    trendModel));
                    break;
                case 1539: {
                    TradeDetailHistoryChart detailModel = new TradeDetailHistoryChart(
                            mess.getPayload());
                    // The detail is shown only when the layout exists and the packet decoded some
                    // data; locate runs with the current quote before showDetail consumes the
                    // model.
                    if (null != owner.transactionDetailLayout && null != detailModel.getPacketData()) {
                        detailModel.locate(this.owner.stockData.getQuote());
                        owner.transactionDetailLayout.showDetail(detailModel,
                                this.owner.stockData);
                    }
                    break;
                }
                case 554:// 五档推送
                    QuoteResponse qresp = new QuoteResponse(mess.getPayload());
                    // findRecord acts as the filter, so a push that holds no record for the
                    // current quote leaves the five-level view untouched.
                    if (qresp.findRecord(this.owner.stockData.getQuote())) {
                        this.owner.fivePriceView.updateDetailViews(
                                this.owner.stockData, qresp);
                    }
                    break;
                case 36862: {
                    // 接收到组合推送
                    CombinedPacket packet = new CombinedPacket(mess.getPayload());
                    // A combined packet with no sub-packets skips the loop but still runs the
                    // five-day check below.
                    if (packet.getPackets() != null) {
                        // The first instanceof branch that matches decides where each item goes;
                        // an item matching none is ignored.
                        for (int i = 0, len = packet.getPacketCount(); i < len; ++i) {
                            MinuteBaseMessage item = PacketFactory.create(packet.getPacketBytes(i));
                            if (item instanceof QuoteMessage) {
                                QuoteMessage quote = (QuoteMessage) item;
                                if (quote == null
                                        || quote.getPacketData() == null)
                                    continue;
                                else {
                                    // Only the record for the displayed stock updates stockData.
                                    // Its name becomes the stock code; index and fund kinds then
                                    // take the turnover rate as base price, while other kinds take
                                    // the volume, truncated to long, as timestamp.
                                    if (quote.selectByCode(this.owner.stockData.getQuote())) {
                                        this.owner.stockData.setStockCode(quote.getName());
                                        if (StringUtils.isIndexQuote(this.owner.stockData.getQuoteKind()) || StringUtils.isFundQuote(this.owner.stockData.getQuoteKind())) {
                                            this.owner.stockData.setBasePrice(quote.getTurnoverRate());
                                        } else {
                                            this.owner.stockData.setTimestamp((long) quote.getVolume());
                                        }
                                        // onMarketUpdate runs after the stockData fields are set,
                                        // so it sees the new values.
                                        this.owner.onMarketUpdate(quote);// 更新报价
                                        this.owner.stockData.getQuoteKind();
                                    }
                                    quote.getRecordCount();
                                }
                            } else if (item instanceof TimeSeriesBase) {
                                this.owner.activity.runOnUiThread(new ChartIndexUpdater(this, item));
                            } else if (item instanceof LeadingIndexChart) {
                                this.owner.activity.runOnUiThread(new ChartStepUpdater(this, item));
                            } else if (item instanceof SnapshotQuote) {
                                // select picks the record for the current quote; only then is
                                // ChartPriceUpdater posted to refresh the intraday view and its
                                // detail.
                                SnapshotQuote qb = (SnapshotQuote) item;
                                if (qb != null && qb.getPacketData() != null) {
                                    if (qb.select(this.owner.stockData.getQuote())) {
                                        this.owner.activity.runOnUiThread(new ChartPriceUpdater(this, qb));// 更新分时和分时明细
                                    }
                                }
                            } else if (item instanceof RealtimeDataMessage) {
                                RealtimeDataMessage qb = (RealtimeDataMessage) item;
                                if (qb == null || qb.getPacketData() == null)
                                    continue;
                                else {
                                    if (qb.select(this.owner.stockData.getQuote())) {// 更新real_time_data推送量比等
                                        this.owner.activity.runOnUiThread(new ChartVolumeUpdater(this, qb));
                                    }
                                }
                            } else if (item instanceof TrendPacket) {
                                this.owner.activity.runOnUiThread(new ChartTradeUpdater(this, item));
                            }
                        }
                    }
                    // This block runs after every combined push while showFiveDay is on, the
                    // period is 1 and rightTabView exists, rebuilding the two tabs each time.
                    if (this.owner.showFiveDay) {
                        if (this.owner.currentPeriod == 1) {
                            if (this.owner.rightTabView != null) {
                                this.owner.rightTabView.initTabs(
                                        new String[]{"五档",
                                                "明细"}, 14,
                                        30,
                                        TabStyles.DEFAULT, 0);

                                // post queues ChartReloadTask on this handler, so the view switch
                                // happens after onSuccess returns and after the new tabs are
                                // built.
                                post(new ChartReloadTask(this));
                            }

                        }
                    }
                    break;
                }

            }
        }

    }

    /**
     * Nothing is done when a request finishes.
     */
    @Override
    public final void onFinished() {
    }
}
