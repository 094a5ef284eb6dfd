/*
 * Receives network replies for TurnChengjiaomingxiActivity and routes each one, by its status
 * code, either to the activity's tick display or to its stock record. A reply with priority 1 goes
 * to the failure helper. Otherwise a non-null payload is parsed into the packet type that the
 * status selects. A combined reply is split into sub-packets through PacketFactory, and each
 * sub-packet is dispatched by its runtime type. The progress dialog is dismissed after a
 * ProtocolMessage fails or is processed, but not when its payload is null.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.winner.helper.StringUtils;

final class ChengjiaomingxiHandler extends Handler {
	final TurnChengjiaomingxiActivity activity;

	ChengjiaomingxiHandler(TurnChengjiaomingxiActivity activity) {

		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages that carry anything other than a ProtocolMessage return at once and leave the
		// progress dialog showing.
		if ((msg.obj == null) || !(msg.obj instanceof ProtocolMessage)) {
			return;
		}
		final ProtocolMessage recvMsg = (ProtocolMessage) msg.obj;
		// Priority 1 is handled as a failure: its error info goes to StringUtils.handleFailure and
		// the payload is never parsed.
		if (recvMsg.getPriority() == 1) {
			StringUtils.handleFailure(recvMsg.getErrorInfo());
		} else {
			// A null payload returns before the dismiss call at the end, so the dialog stays up.
			if (recvMsg.getPayload() == null)
				return;

			switch (recvMsg.getStatus()) {
			// Status 1539 is parsed as a history chart, while 1554 and 1555 share the queried-tick
			// path.
			case 1539:
				TradeDetailHistoryChart historyDetail = new TradeDetailHistoryChart(
						recvMsg.getPayload());
				TurnChengjiaomingxiActivity.showLatestTicks(activity, historyDetail);
				break;
			case 1555:
			case 1554:
				TradeDetailPacket tradeDetail = new TradeDetailPacket(
						recvMsg.getPayload());
				TurnChengjiaomingxiActivity.showQueriedTicks(activity, tradeDetail);
				break;
			default:
				break;

			// Status 36862 bundles several packets, so one reply can refresh both the stock header
			// fields and the tick list.
			case 36862:
				CombinedPacket combindedPacket = new CombinedPacket(
						recvMsg.getPayload());
				// A combined packet with no sub-packets still reaches the dialog dismissal.
				if (combindedPacket.getPackets() != null) {
					final int size = combindedPacket.getPacketCount();
					for (int i = 0; i < size; i++) {
						MinuteBaseMessage msgBuffer = PacketFactory
								.create(combindedPacket.getPacketBytes(i));
						if (msgBuffer instanceof QuoteMessage) {
							QuoteMessage temp = (QuoteMessage) msgBuffer;
							if (temp == null || temp.getPacketData() == null)
								continue;
							// selectByCode is called with this stock's key before the getters
							// below are read, so name, close, rate and lots are taken after that
							// selection.
							temp.selectByCode(activity.stock.getItemKey());
							activity.stock.setStockCode(temp.getName());
							activity.stock.setPreviousClose(temp.getVolume());
							// Kinds priced against the base price take it from the quote.
							if (StringUtils.isEmpty(activity.stock.getQuoteKind())) {
								// Only stocks with an empty quote kind take the base price from
								// the packet; the realtime branch below applies the same rule.
								activity.stock.setBasePrice(temp.getTurnoverRate());
							}

							// The lot count becomes the scale factor and is handed to the chart
							// before the title is redrawn.
							activity.scaleFactor = temp.getLots();
							activity.chartView.setIndex(activity.scaleFactor);
							activity.updateTitle();
						} else if (msgBuffer instanceof RealtimeDataMessage) {
							RealtimeDataMessage temp = (RealtimeDataMessage) msgBuffer;
							if (temp == null || temp.getPacketData() == null)
								continue;
							// Fields change only when select succeeds for this stock's key.
							if (temp.select(activity.stock.getItemKey())) {
								activity.stock.setCurrentPrice(temp.getNewPrice());
								if (StringUtils
										.isEmpty(activity.stock.getQuoteKind())) {
									activity.stock.setBasePrice(temp.getAvgOrderSize());
								}
								
								// The percent text is reset to null whenever a new current price
								// is stored.
								activity.stock.setPercentText(null);
							}
						} else if (msgBuffer instanceof SnapshotQuote) {
							SnapshotQuote temp = (SnapshotQuote) msgBuffer;
							if (temp == null || temp.getPacketData() == null)
								continue;
							if (temp.select(activity.stock.getItemKey())) {
								activity.stock.setCurrentPrice(temp.getNewPrice());
								activity.stock.setPercentText(null);
							}

						} else if (msgBuffer instanceof TradeDetailHistoryChart) {
							// Tick packets inside a combined reply reach the same display methods
							// as the single-status cases above.
							TradeDetailHistoryChart historyDetailBuffer = (TradeDetailHistoryChart) msgBuffer;
							TurnChengjiaomingxiActivity.showLatestTicks(activity, historyDetailBuffer);

						} else if (msgBuffer instanceof TradeDetailPacket) {
							TradeDetailPacket tradeDetailBuffer = (TradeDetailPacket) msgBuffer;
							TurnChengjiaomingxiActivity.showQueriedTicks(activity, tradeDetailBuffer);

						}

					}
				}
				break;
			}

		}
		// Reached on both the failure path and every parsed status, including unknown ones.
		activity.dismissProgressDialog();
	

	}
}
