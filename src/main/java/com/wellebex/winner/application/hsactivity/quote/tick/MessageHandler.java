/*
 * Handles response messages on the handler's thread. Each ProtocolMessage is parsed by its status
 * into a trade detail, tick history or realtime tick packet, or into a combined packet whose
 * sub-packets are dispatched by type. Parsed data updates the activity's stock fields, its
 * chengjiaoView range and cursor, and goes to the activity's static update methods. Tick packets
 * are first scanned for their lowest price field and how many records share it, kept in offset and
 * currentPage, which RefreshLoadTask later passes to requestTickPage. A handled message ends with
 * the progress dialog dismissed.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.TradeDetailChart;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.factory.PacketFactory;
import com.wellebex.winner.helper.StringUtils;

final class MessageHandler extends Handler {
	final ChengjiaomingxiActivity activity;

    MessageHandler(ChengjiaomingxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with no obj, or an obj that is not a ProtocolMessage, are ignored and leave the
        // progress dialog as it is.
        if (msg.obj == null) {
            return;
        } else if (msg.obj instanceof ProtocolMessage) {
            ProtocolMessage notification = (ProtocolMessage) msg.obj;
            // Priority 1 takes the error branch; every other priority is treated as data.
            if (notification.getPriority() != 1) {
                // A null payload returns early, so the dismissal at the end is skipped.
                if (notification.getPayload() == null) {
                    return;
                }
                // Statuses other than these four cases fall through to the dismissal with no
                // update.
                switch (notification.getStatus()) {
                case 1554: {
                	TradeDetailPacket historyPacket = new TradeDetailPacket(notification.getPayload());
                	ChengjiaomingxiActivity.updateTransactionDetail(activity, historyPacket);
                    break;
                }
                case 1539: {
                	TradeDetailHistoryChart tradeDetailHistoryResponse = new TradeDetailHistoryChart(notification.getPayload());
                	ChengjiaomingxiActivity.updateTickDetail(activity, tradeDetailHistoryResponse);
                    break;
                }
                case 1555: {
                	TradeDetailChart lastPacket = new TradeDetailChart(notification.getPayload());
            		// Scan for the lowest price field and its repeat count: the first record seeds
            		// offset with count 1, a lower price restarts the count at 1, an equal one
            		// adds 1. Example: prices 5, 3, 3, 7 end with offset 3 and currentPage 2. An
            		// empty packet leaves both at 0, so RefreshLoadTask requests nothing.
            		activity.currentPage = 0;
            		activity.offset = 0;
            		lastPacket.resetCursor();
            		while (lastPacket.hasNextRecord()) {
            			lastPacket.nextRecord();
            			if (activity.currentPage == 0 && activity.offset == 0) {
            				activity.offset = lastPacket.getPriceField();
            				activity.currentPage = 1;
            			} else if (activity.offset > lastPacket.getPriceField()) {
            				activity.offset = lastPacket.getPriceField();
            				activity.currentPage = 1;
            			} else if (activity.offset == lastPacket.getPriceField()) {
            				activity.currentPage++;
            			}
            		}
            		// The view gets the range before updateRealtimeTick runs with the same packet.
            		activity.chengjiaoView.setRange(activity.offset, activity.currentPage);
            		
                	ChengjiaomingxiActivity.updateRealtimeTick(activity, lastPacket);
                    break;
                }
                case 36862: {
                	// A null packet list skips all sub-packets; each sub-packet's bytes go through
                	// PacketFactory and are matched by runtime type.
                	CombinedPacket combined = new CombinedPacket(notification.getPayload());
                	if (combined.getPackets() != null) {
                		for (int j = 0, c = combined.getPacketCount(); j < c; j++) {
                			MinuteBaseMessage message = PacketFactory.create(combined.getPacketBytes(j));
                			
                			if (message instanceof QuoteMessage) {
                				QuoteMessage quote = (QuoteMessage) message;
                				if (quote != null) {
                					if (quote.getPacketData() != null) {
                						// selectByCode runs with the stock's key before the name,
                						// volume and other fields are read from the quote.
                						quote.selectByCode(activity.stock.getQuote());
                						activity.stock.setStockCode(quote.getName());
                						activity.stock.setTimestamp((long) quote.getVolume());
						        		// The base price comes from the quote only when the stock
						        		// has no quote kind; a realtime message does the same with
						        		// its average order size.
						        		if (StringUtils.isEmpty(activity.stock.getQuoteKind())) {
						        			activity.stock.setBasePrice(quote.getTurnoverRate());
						        		}
                						// lots becomes both segmentCount and the view's cursor
                						// position, and updateTitle runs only after every stock
                						// field is set.
                						activity.segmentCount = quote.getLots();
                						activity.chengjiaoView.setCursorPosition(activity.segmentCount);
                						activity.updateTitle();
                					}
                				}
                			} else if (message instanceof RealtimeDataMessage) {
                				RealtimeDataMessage rtd = (RealtimeDataMessage) message;
                				if (rtd != null) {
                					// Applied only when select matches the stock's key; the
                					// percent text is cleared after each new price, as for
                					// snapshots below.
                					if (rtd.getPacketData() != null && rtd.select(activity.stock.getQuote())) {
                						activity.stock.setCurrentPrice(rtd.getNewPrice());
                						if (StringUtils.isEmpty(activity.stock.getQuoteKind())) {
                							activity.stock.setBasePrice(rtd.getAvgOrderSize());
                						}
                						activity.stock.setPercentText(null);
                					}
                				}
                			} else if (message instanceof SnapshotQuote) {
                				SnapshotQuote snapshot = (SnapshotQuote) message;
                				if (snapshot != null) {
                					if (snapshot.getPacketData() != null && snapshot.select(activity.stock.getQuote())) {
                						activity.stock.setCurrentPrice(snapshot.getNewPrice());
                						activity.stock.setPercentText(null);
                					}
                				}
                			} else if (message instanceof TradeDetailHistoryChart) {
                				TradeDetailHistoryChart tradeDetailHistoryResponse = (TradeDetailHistoryChart) message;
                				// As with status 1555, currentPage and offset are reset so the
                				// first record seeds the offset.
                				activity.currentPage = 0;
                				activity.offset = 0;
                				tradeDetailHistoryResponse.resetCursor();
            					while (tradeDetailHistoryResponse.hasNextRecord()) {
            						tradeDetailHistoryResponse.nextRecord();
            						if (activity.currentPage == 0 && activity.offset == 0) {
            							activity.offset = tradeDetailHistoryResponse.getPriceField();
            							activity.currentPage = 1;
            						} else if (activity.offset > tradeDetailHistoryResponse.getPriceField()) {
            							activity.offset = tradeDetailHistoryResponse.getPriceField();
            							activity.currentPage = 1;
            						} else if (activity.offset == tradeDetailHistoryResponse.getPriceField()) {
            							activity.currentPage++;
            						}
                				}
            					// Same order as status 1555: the range is set first, then
            					// updateTickDetail runs.
            					activity.chengjiaoView.setRange(activity.offset, activity.currentPage);
                				ChengjiaomingxiActivity.updateTickDetail(activity, tradeDetailHistoryResponse);
                			} else if (message instanceof TradeDetailPacket) {
                				TradeDetailPacket historyPacket = (TradeDetailPacket) message;
                				ChengjiaomingxiActivity.updateTransactionDetail(activity, historyPacket);
                			}
                		}
                	}
                	break;
                }
                }
            } else {
                // The error branch still reaches the dismissal below.
                StringUtils.showError(notification.getErrorInfo());
            }

            // Reached by every ProtocolMessage that is not stopped by a null payload.
            activity.dismissProgressDialog();
        }
    }
}
