/*
 * Wraps each successful HTTP response in a NewShareQueryPacket and passes it to the owning page's
 * onDataReceived. onFailure does nothing.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpResponse;
import com.wellebex.winner.network.http.packet.NewShareQueryPacket;

final class CalendarRequestCallback implements HttpCallback {
	final CalendarListView listView;

	CalendarRequestCallback(CalendarListView listView) {
		this.listView = listView;
	}

	@Override
	public void onSuccess(HttpResponse response) {
		NewShareQueryPacket packet = new NewShareQueryPacket(response);
		listView.onDataReceived(packet);
	}

	@Override
	public void onFailure(Exception loginException) {
	}
}
