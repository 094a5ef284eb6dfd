/*
 * Turns the reply to the today's-purchase query into a count. A non-empty parsed list stores its
 * size on the component and posts IpoCountUpdater through the component's messageHandler; a null
 * or empty list, or a failure, leaves the text as it was.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.List;

/**
 * 申购统计
 */
final class IpoCountCallback implements HttpCallback {

    final IpoCalendarComponent owner;
    
    IpoCountCallback(IpoCalendarComponent component) {
        this.owner = component;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        List<IpoStockInfo> list = IpoCalendarComponent
                .parseIpoList(new NewShareQueryPacket(response));
        if (list != null && list.size() > 0) {
            owner.newStockCount = list.size();
            this.owner.messageHandler.post(new IpoCountUpdater(this));
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
    }
}
