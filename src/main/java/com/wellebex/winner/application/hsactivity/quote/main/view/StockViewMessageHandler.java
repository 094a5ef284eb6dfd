/*
 * Handles replies for the quote view in two chains. A matching 1039 chart fills the header fields
 * and requests a snapshot; a 513 snapshot then shows either the change ratio or the turnover. A
 * 2306 report sets the update time and sends a 306 trading-day query, and the 306 reply sets
 * pendingText and refreshes the trade status. Both follow-up requests name owner.handler as their
 * reply target.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.helper.FlagIconHelper;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Sends each response to the owning view according to its status code.
 */
final class StockViewMessageHandler extends ResponseHandler {
    final QuoteObjectStockView owner;

    StockViewMessageHandler(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message msg) {
        // msg.obj must be a ProtocolMessage; any other type throws ClassCastException before the
        // status is read.
        ProtocolMessage message = (ProtocolMessage) msg.obj;
        // Status 1039 applies only when the chart matches the current stock; it loads the filter
        // data, asks for product detail and updates the flag icons.
        if (1039 == message.getStatus()) {
            FilterChart response = new FilterChart(message.getPayload());
            // An empty body ends handling and leaves the view unchanged.
            if (response.getBody() == null)
                return;
            if (response.selectRecord(owner.stock.getQuote())) {
                QuoteObjectStockView.setDataReady(owner);
                TradeRequests2.requestSnapshot(owner.stock.getQuote(), owner.handler);
                QuoteObjectStockView.applyQuoteFields(owner, response);
                // Assumes the value under key -9 parses as a long; anything else throws
                // NumberFormatException.
                owner.stock.setTimestamp(Long.parseLong(String.valueOf(response.findValue((byte) -9))));
                FlagIconHelper.setFlagIcons(owner.stock, owner.titleAIcon, owner.titleBIcon, owner.titleCIcon, false);
            }
        } else if (message.getStatus() == 513) {
            SnapshotQuote pr = new SnapshotQuote(message.getPayload());
            if (pr.getBody() == null)
                return;
            if (pr.select(owner.stock.getQuote())) {
                String handRateText = "--";
                // Index-type stocks show the change ratio with two decimals, and their turnover
                // stays "--".
                if (StringUtils.isIndexType(owner.stock.getQuoteKind())) {
                    float pwr = Float.valueOf(pr.getChangeRatio());
                    String str = StringUtils.formatDecimal(String.valueOf(pwr), 2);
                    owner.moneyView.setText(str);
                } else {
                    // The turnover text is computed against owner.circulatingShares as it stands
                    // when the snapshot arrives.
                    handRateText = pr.formatTurnoverRatio(owner.circulatingShares);
                }
                owner.changeHandRatioView.setText(handRateText);
            }
        } else if (message.getStatus() == 2306) {
            //记录当前的交易时间
            long m = new TimeShareHistoryReport(message.getPayload()).getTotalVolume() * 1000L;
            // The report value is taken as seconds and scaled to milliseconds for Date, so 60
            // becomes 60000; the 1000L factor keeps the product in long arithmetic.
            owner.updateTime = new Date(m);
            QuoteObjectStockView.applyServerTime(owner, owner.updateTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Formatting in GMT+8 fixes which calendar day is asked for whatever the device's zone
            // is; an instant at 23:30 UTC formats as the following day.
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Asks whether the day of the update time, formatted as yyyyMMdd, is a trading day for
            // this market; the answer comes back as status 306.
            ResponsePacket packet = new ResponsePacket(104, 306);
            packet.setString("q_day", format.format(owner.updateTime));
            packet.setString("market_type", String.valueOf(owner.stock.getQuoteKind()));
            TradeRequests2.sendCommandLogged(packet, owner.handler, true);
        } else if (message.getStatus() == 306) {
            ResponsePacket response = new ResponsePacket(message.getPayload());
            // type.equals throws NullPointerException if the reply carries no market_type.
            String type = response.getString("market_type");
            String trade_day = response.getString("istrade_day");
            // The trading-day text is used only when the reply is for the current stock's market;
            // otherwise it is cleared.
            if (type.equals(String.valueOf(owner.stock.getQuoteKind()))) {
                owner.pendingText = trade_day;
            } else {
                owner.pendingText = "";
            }
            // The status refreshes in both branches, so a reply for another market still refreshes
            // it, using the empty text.
            owner.updateTradeStatus();
        }
    }
}
