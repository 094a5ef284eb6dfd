/*
 * Decodes server replies for StockDDEActivity by status code and turns each into screen updates.
 * Status 105 carries fund-flow data and 5008 carries DDX values. Status 36862 carries a combined
 * packet whose sub-packets update the stock's quote fields and the colligate header. UI work from
 * the first two is posted to the UI thread as UpdateFlowDataTask or UpdateStatTitleTask.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.DdxQueryPacket;
import com.wellebex.protocol.packet.FundFlowPacket;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.winner.helper.ResponseHandler;

final class MessageHandler extends ResponseHandler {
	final StockDDEActivity activity;

	MessageHandler(StockDDEActivity target) {
		this.activity = target;
	}

	@Override
	public final void onSuccess(Message paramMessage) {
		ProtocolMessage envelope = (ProtocolMessage) paramMessage.obj;
		ItemKey key = null;

		switch (envelope.getStatus()) {
			case 105:
				final FundFlowPacket dataPacket = new FundFlowPacket(envelope.getPayload());
				key = activity.stock.getQuote();
				// Flow data is applied only when the packet selects the current stock's key.
				if (dataPacket.selectByCode(key)) {
					activity.runOnUiThread(new UpdateFlowDataTask(activity, dataPacket));
				}
				break;
			case 5008:
				final DdxQueryPacket statData = new DdxQueryPacket(envelope.getPayload());
				activity.runOnUiThread(new UpdateStatTitleTask(activity, statData));
				break;
			case 36862:
				MinuteBaseMessage quote;
				CombinedPacket combined = new CombinedPacket(envelope.getPayload());
				// Each sub-packet is decoded by PacketFactory. Only QuoteMessage and SnapshotQuote
				// bodies that match the current stock are used, and all others are skipped.
				if (combined.getPackets() != null) {
					int packetCount = combined.getPacketCount();
					for (int i = 0; i < packetCount; ++i) {
						quote = PacketFactory.create(combined.getPacketBytes(i));
						if (quote instanceof QuoteMessage) {
							QuoteMessage quoteMessage = (QuoteMessage) quote;
							if (quoteMessage.selectByCode(activity.stock.getQuote())) {
								activity.stock.setStockCode(quoteMessage.getName());
								activity.stock.setPreviousClose(quoteMessage.getVolume());
								// Percent text is reset to null whenever these price fields
								// change, before the header sees the stock.
								activity.stock.setPercentText(null);
								// 更新集合行情
								activity.colligateHead.onFutureQuoteReceived(activity.stock, quoteMessage);

								activity.updateTitle();
							}
						} else if (quote instanceof SnapshotQuote) {
							SnapshotQuote quoteMessage = (SnapshotQuote) quote;

							if (quoteMessage.select(activity.stock.getQuote())) {
								activity.stock.setCurrentPrice(quoteMessage.getNewPrice());
								activity.stock.setPercentText(null);

								// 更新集合行情
								activity.colligateHead.onStockQuoteReceived(activity.stock, quoteMessage);
							}
						}
					}
				}
				break;
		}

		// The progress dialog is dismissed after every reply, including statuses that match no
		// case.
		activity.dismissProgressDialog();
	}

	@Override
	public final void onFinished() {
	}
}
