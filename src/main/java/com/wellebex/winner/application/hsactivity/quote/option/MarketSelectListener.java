/*
 * Reacts to an expiry being picked in the T-quote list view. It builds a MarketSentimentChart
 * request keyed by the underlying symbol plus the chosen expiry code, using the activity's market
 * type and field ids. It sends that request through NetworkManager with the activity's
 * QuoteMessageHandler as the callback, so the reply arrives in that handler. It then sets the
 * screen title.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.text.TextUtils;

import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.MarketSentimentChart;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectListener;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

final class MarketSelectListener implements TReportSelectListener {
    final StockOptionDetailListActivity activity;

    MarketSelectListener(StockOptionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTypeSelected(String expiryCode, List<OptionContract> contracts) {
        // An empty or null expiry code sends no request, but the title below is still set.
        if (!TextUtils.isEmpty(expiryCode)) {
            MarketSentimentChart packet = new MarketSentimentChart();
            packet.setMarketType(activity.marketType);
            packet.setStartIndex((short) 0);
            // Starts at index 0 and asks for up to 999 rows, so one reply covers the whole chain
            // for that expiry.
            packet.setCount((short) 999);
            packet.setSortId(-1);
            packet.setSortOrder((byte) 1);
            packet.setFields(activity.fieldIds);
            ArrayList<ItemKey> keys = new ArrayList<ItemKey>();
            // Two keys are sent, both tagged with the activity's marketType: the underlying's
            // quote symbol first, then the selected expiry code.
            keys.add(new ItemKey(activity.option.getQuoteSymbol(), this.activity.marketType));
            keys.add(new ItemKey(expiryCode, activity.marketType));
            packet.setCodes(keys);
            ProtocolMessage message = new MessagePacket();
            message.setResponse(packet);
            NetworkManager.sendEnvelope(message, activity.handler);
        }
        activity.setCustomeTitle("期权T型报价行情");
    }
}
