/*
 * Applies a pushed quote message to the expand list. It binds descChart as the price receiver and
 * ascChart as the volume receiver, so in the first chart group tile row 0 shows the descending
 * chart and row 1 the ascending one. It then passes the message and a copy of allKeys to
 * setStockList and refreshes.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.packet.ItemKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 异步更新扩展列表Adapter的任务
 * 
 */
final class UpdateListRunnable implements Runnable {

    /**
     * 关联的Handler
     */
    final QuoteMessageHandler handler;

    /**
     * 行情消息数据
     */
    final QuoteMessage data;

    UpdateListRunnable(QuoteMessageHandler handler, QuoteMessage data) {
        this.handler = handler;
        this.data = data;
    }

    /**
     * 异步更新扩展列表Adapter
     */
    @Override
    public final void run() {
        // A copy, so later clears of allKeys on the handler do not change the keys handed to
        // updateQuoteMessage.
        List<ItemKey> keys = new ArrayList<ItemKey>();
        keys.addAll(handler.view.allKeys);

        handler.view.expandList.setPriceReceiver(handler.view.descChart);
        handler.view.expandList
                .setVolumeReceiver(handler.view.ascChart);

        // The keys arrive in descKeys-then-ascKeys order, the order in which QuoteMessageHandler
        // builds allKeys.
        handler.view.expandList.setStockList(data, keys);
        handler.view.refreshList();

        // Loading ends only when quoteMap has as many entries as titleList.
        if (handler.view.quoteMap.size() == handler.view.titleList.size()) {
            handler.view.expandList.setLoading(false);
        }
    }
}
