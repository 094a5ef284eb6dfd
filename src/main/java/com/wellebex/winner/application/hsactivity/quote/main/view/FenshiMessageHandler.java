/*
 * Decodes protocol replies for the time-sharing view. A non-zero priority takes the error path;
 * otherwise the status chooses the decoder. 0x0301 and 0x0702 each carry one chart that goes to
 * fenshiView as compare data. 0x8FFE is a combined packet whose parts are decoded one by one
 * through PacketFactory. Results for indexRequestSh and indexRequestSz are also cached in
 * FenshiMainView's static price and quote fields, which IndexSelectClickListener reads back when
 * the user switches index.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.winner.helper.StringUtils;

final class FenshiMessageHandler extends Handler {

	final FenshiMainView view;

	FenshiMessageHandler(FenshiMainView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Anything in obj other than a ProtocolMessage, including null, is dropped silently.
		if(msg.obj == null || !(msg.obj instanceof ProtocolMessage)) return;
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		// A message with non-zero priority is treated as an error: its error info, if non-empty, is
		// shown to the user and the payload is ignored.
		if (message.getPriority() != 0) {
			String errorInfo = message.getErrorInfo();
			if (errorInfo != null && errorInfo.length() > 0) {
				StringUtils.showMessage(errorInfo);
			}
			return;
		}

		switch (message.getStatus()) {
		case 0x0301:
			// The payload is decoded only when fenshiView exists; otherwise the reply is
			// discarded.
			if (view.fenshiView != null) {
				TrendPacket trend = new TrendPacket(
					message.getPayload());
				view.fenshiView.setCompareData(trend);
			}
			break;
		case 0x0702:
			if (view.fenshiView != null) {
				LeadingIndexChart trend = new LeadingIndexChart(
					message.getPayload());
				view.fenshiView.setCompareData(trend);
			}
			break;
		case 0x8FFE:
			// 0x8FFE equals 36862, the combined status that ZhiShuQutoView.handlePushData also
			// unpacks. A null packet list skips the loop, and sub-packets of other types are
			// ignored.
			CombinedPacket itemCombine = new CombinedPacket(message.getPayload());
			if (itemCombine.getPackets() != null) {
				int count = itemCombine.getPacketCount();
				for (int i = 0; i < count; i++) {
					byte[] payload = itemCombine.getPacketBytes(i);
					MinuteBaseMessage message3 = PacketFactory
							.create(payload);
					if (message3 instanceof QuoteMessage) {
						QuoteMessage quote = (QuoteMessage) message3;

						// A quote counts only while a compare index is selected and the quote
						// selects that code. Its getVolume() value becomes the base price, so
						// quotes arriving after a cancel are ignored.
						if (view.stockCode != null
								&& quote.selectByCode(view.stockCode)) {
							float previousClose = quote.getVolume();

							if (view.fenshiView != null) {
								view.fenshiView.setBasePrice(previousClose);
							}

							if (view.stockCode.sameAs(FenshiMainView.indexRequestSh)) {
								// 上证指数
								FenshiMainView.previousPrice = previousClose;
							} else if (view.stockCode.sameAs(FenshiMainView.indexRequestSz)) {
								// 深证指数
								FenshiMainView.latestPrice = previousClose;
							}
						}
					} else if (message3 instanceof TrendPacket) {
						// Trend data reaches fenshiView even when stockCode is null; only the
						// static cache depends on the selection.
						TrendPacket trend = (TrendPacket) message3;
						if (view.fenshiView != null) {
							view.fenshiView.setCompareData(trend);
						}
						// As in the quote branch, stockCode is null-checked here, so a trend
						// packet that arrives after the selection is cancelled is not cached.
						if (view.stockCode != null && view.stockCode.sameAs(FenshiMainView.indexRequestSh)) {
							FenshiMainView.previousQuote = trend;
						} else if (view.stockCode != null && view.stockCode.sameAs(FenshiMainView.indexRequestSz)) {
							FenshiMainView.latestQuote = trend;
						}
					} else if (message3 instanceof LeadingIndexChart) {
						LeadingIndexChart trend = (LeadingIndexChart) message3;
						if (view.fenshiView != null) {
							view.fenshiView.setCompareData(trend);
						}
						if (view.stockCode != null && view.stockCode.sameAs(FenshiMainView.indexRequestSh)) {
							FenshiMainView.previousQuote = trend;
						} else if (view.stockCode != null && view.stockCode.sameAs(FenshiMainView.indexRequestSz)) {
							FenshiMainView.latestQuote = trend;
						}
					}
				}
			}

			break;
		default:
			break;
		}
	}

}
