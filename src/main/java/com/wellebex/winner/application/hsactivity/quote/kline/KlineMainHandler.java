/*
 * Main-thread handler that routes kline-screen messages into KlineViewMain and its kline view.
 * Local messages are told apart by their what codes: one goes to dispatchStockMessage, one copies
 * the latest price into the stock model and notifies the stock view, one moves to a date, one
 * applies a mode and state, and one switches the indicator. Any other message carrying a
 * ProtocolMessage is decoded by its status into a packet type. The decoded packet is handed to the
 * view or, for one status, stored as the timestamp cutoff.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.os.Handler;
import android.os.Message;

import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.ItemListMessage;
import com.wellebex.protocol.packet.KLineSeries;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.SimplifiedExRightsReport;
import com.wellebex.protocol.packet.StockHistoryMinuteChart;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.a.c.a.a.i.exrights.ExRightsResponse;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.a.c.a.a.i.stockdata.StockRecordItem;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.quote.main.view.ColligateLandscapeChartView;

final class KlineMainHandler extends Handler {
	final KlineViewMain mainView;

	KlineMainHandler(final KlineViewMain mainView) {
		this.mainView = mainView;
	}

	public final void handleMessage(final Message msg) {
		if (msg.what == 9997) {
			KlineViewMain.dispatchStockMessage(mainView, msg);
		} else if (msg.what == 9998) {
			// The stock model is updated only once indicatorData exists, but the stock view is
			// sent its own 9998 message whether or not the price changed.
			if (mainView.indicatorData != null) {
				mainView.stock.setCurrentPrice(mainView.indicatorData.getNewPrice());
				mainView.stock.setPreviousClose(mainView.lastPrice);
				mainView.stock.setPercentText(null);
			}
			if (mainView.stockView != null) {
				Message message = new Message();
				message.what = 9998;
				mainView.stockView.handleMessage(message);
			}
		} else if (msg.what == 9996) {
			final int index = msg.arg1;
			mainView.klineView.moveToDate(index);
		} else if (msg.what == 9995) {
			mainView.klineView.applyAction(msg.arg1, msg.arg2);
		} else if (msg.what == 9994) {
			// The volume label shows the sub chart and the moving-average label leaves chart and
			// tab as they are. Every other label hides the sub chart. In all three cases the
			// indicator index is stored and the indicators are rebuilt and redrawn.
			if (String.valueOf(msg.obj).equals("成交量")) {
				mainView.klineView.setShowSubChart(true);
				((ColligateLandscapeChartView) mainView.frameView)
						.selectIndicatorTab(String.valueOf(msg.obj));
			} else if (String.valueOf(msg.obj).equals("均线")) {
			} else {
				mainView.klineView.setShowSubChart(false);
				((ColligateLandscapeChartView) mainView.frameView)
						.selectIndicatorTab(String.valueOf(msg.obj));
			}
			mainView.indicatorIndex = msg.arg1;
			mainView.klineView.initIndicators();
			mainView.klineView.postInvalidate();
		} else if (msg.obj != null && (msg.obj instanceof ProtocolMessage)) {
			final ProtocolMessage fkPacket = (ProtocolMessage) msg.obj;
			switch (fkPacket.getStatus()) {
			case 772:
				// Minute data is applied only while an item is being selected on the kline, and
				// only when the packet matches the current stock's quote.
				if (mainView.klineView.isSelecting()) {
					StockHistoryMinuteChart tempChart = new StockHistoryMinuteChart(fkPacket.getPayload());
					if (tempChart.select(mainView.stock.getQuote())) {
						mainView.klineView.updateTrendData(tempChart);
					}
				}
				break;
			case 1026:
				KLineSeries klines = new KLineSeries(fkPacket.getPayload());
				mainView.applySeries(klines);
				break;
			case 1037:
				SimplifiedExRightsReport report = new SimplifiedExRightsReport(
						fkPacket.getPayload());
				mainView.klineView.setAnnotationData(report);
				break;
			case 1040:
				ItemListMessage chipList = new ItemListMessage(fkPacket
						.getPayload());
				mainView.klineView.setChipAttr(chipList);
				// The current mode and state are reapplied after chip attributes arrive, so the
				// view draws with them.
				mainView.klineView.applyAction(mainView.mode, mainView.state);
				if (mainView.tabView != null) {
					mainView.notifyDataChanged();
				}
				break;
			case 2306:
				TimeShareHistoryReport rrptMsg = new TimeShareHistoryReport(
						fkPacket.getPayload());
				// This value becomes the cutoff for pruning ex-rights records in combined packets.
				// If this packet has not arrived yet, the cutoff is whatever timestamp held
				// before.
				mainView.timestamp = rrptMsg.getTotalVolume();
				break;
			case 36862:
				CombinedPacket combin = new CombinedPacket(fkPacket.getPayload());
				if (combin.getPackets() != null) {
					// hasKline starts true and then holds the result of the last kline series
					// applied. notifyDataChanged is therefore skipped only when that last series
					// returned false, or when there is no tab view.
					boolean hasKline = true;
					for (int i = 0, length = combin.getPacketCount(); i < length; i++) {
						final MinuteBaseMessage subpacket = PacketFactory
						.create(combin.getPacketBytes(i));
						if (subpacket instanceof KLineSeries) {
							final KLineSeries mChart3 = (KLineSeries) subpacket;
							hasKline = mainView.applySeries(mChart3);
						} else if (subpacket instanceof SimplifiedExRightsReport) {
							SimplifiedExRightsReport rpt = (SimplifiedExRightsReport) subpacket;
							if (rpt != null) {
								StockRecordItem records = rpt.getRights(rpt
										.getStockKey());
								if (records != null
										&& records.items.size() > 0) {
									// drop records dated after the timestamp
									int k = 0;
									// The index advances only when an item is kept, because remove
									// shifts later items down. For example, with dates [a, b, c]
									// where b and c are after the cutoff, index 1 is removed twice
									// and one item remains.
									while (k < records.items.size()) {
										if (records.items.get(k).date > mainView.timestamp) {
											records.items.remove(k);
										} else {
											k++;
										}
									}
								}
							}
							mainView.klineView.setAnnotationData(rpt);
						} else if (subpacket instanceof ExRightsResponse) {
							final ExRightsResponse dsfcRrpt = (ExRightsResponse) subpacket;
							mainView.klineView.setChipData(dsfcRrpt);
						}
					}
					if (mainView.tabView != null && hasKline) {
						mainView.notifyDataChanged();
					}
				}
				break;
			case 5014:
				final ExRightsResponse exRights = new ExRightsResponse(fkPacket
						.getPayload());
				mainView.klineView.setChipData(exRights);
				break;
			default:
				break;
			}
		}
	}
}
