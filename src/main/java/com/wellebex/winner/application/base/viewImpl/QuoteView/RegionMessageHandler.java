/*
 * Handles two response types for RegionView. Status 2306 carries a server time read through
 * getTotalVolume. That time becomes a Date, is passed to scheduleRefresh, and drives a 306 request
 * asking whether the day is a trade day for the view's market. Status 306 stores the answer in
 * regionName when the market matches. It then registers the sorter as a network observer only when
 * the answer is "true", the calendar time is the same day, and a sorter exists. Loading stops on
 * every success and on finish.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class RegionMessageHandler extends ResponseHandler {

	final RegionView regionView;
	
	RegionMessageHandler(RegionView view) {
		regionView = view;
	}

	@Override
	public final void onSuccess(Message msg) {
		regionView.hListView.stopLoading();
		if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
			switch (protocolMessage.getStatus()) {
			case 2306:
				TimeShareHistoryReport history = new TimeShareHistoryReport(
						protocolMessage.getPayload());
				// 服务器返回秒数，转为毫秒
				long longDate = history.getTotalVolume() * 1000L;
				Date date = new Date(longDate);
				regionView.scheduleRefresh(date);
				ResponsePacket packet = new ResponsePacket(104, 306);
				SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
				// A fixed GMT+8 zone makes the day independent of the device's zone. For example,
				// an instant at 17:00 UTC formats as the next calendar day here.
				df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
				packet.setString("q_day", df.format(date));
				packet.setString("market_type",
						String.valueOf(regionView.defaultKey.getMarketType()));
				// The 306 request is sent with regionView.handler8 as the handler for its
				// response.
				TradeRequests2.sendCommandNoForce(packet, regionView.handler8);
				break;
			case 306:
				ResponsePacket packet1 = new ResponsePacket(
						protocolMessage.getPayload());
				String market_type = packet1.getString("market_type");
				String isTradeDay = packet1.getString("istrade_day");
				// A response for another market leaves regionName unchanged, yet the observer
				// check below still runs with the earlier value.
				if (market_type.equals(String.valueOf(regionView.defaultKey
						.getMarketType()))) {
					regionView.regionName = isTradeDay;
				}
				// The sorter is added only on a trade day whose date matches the calendar.
				// Otherwise no observer is registered by this response.
				if (regionView.regionName != null
						&& regionView.regionName.equals("true")
						&& StringUtils.isSameDay(regionView.calendar.getTime(),
								regionView.defaultKey)
						&& regionView.sorter != null)
					NetworkManager.addObserver(regionView.sorter);
				// Passing null removes every pending callback and message on handler8, and this
				// runs on each 306 response whatever its market.
				regionView.handler8.removeCallbacksAndMessages(null);
				break;
			}
		}
	}

	@Override
	public final void onFinished() {
		regionView.hListView.stopLoading();
	}

}
