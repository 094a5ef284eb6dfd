/*
 * Fills the LOF title list from a query reply on the UI thread. tradeQuery parses the rows and
 * supplies the columns, the adapter is refreshed, and the raw payload is kept as stockQuery.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class OTLofListUpdateRunnable implements Runnable {
	final OTLofFundPurchaseRedeemActivity activity;
	final ProtocolMessage response;

	OTLofListUpdateRunnable(
			OTLofFundPurchaseRedeemActivity otlofactivity,
			ProtocolMessage protocolmessage) {
		activity = otlofactivity;
		response = protocolmessage;
	}

	@Override
	public final void run() {
		List<TitleListItem> list = activity.tradeQuery.parseResponse(response);
		// With no adapter yet, the parsed list is dropped and stockQuery is not updated.
		if (activity.titleAdapter != null) {
			activity.titleAdapter.setItems(list);
			activity.titleAdapter.setTitleInfo(activity.tradeQuery.getColumns());
			activity.titleList.setAdapter(activity.titleAdapter);
			activity.titleAdapter.notifyDataSetChanged();
			// stockQuery is replaced only after the adapter holds the same reply, so the two stay
			// in step.
			activity.stockQuery = new QueryResult(response.getPayload());
		}
	}
}
