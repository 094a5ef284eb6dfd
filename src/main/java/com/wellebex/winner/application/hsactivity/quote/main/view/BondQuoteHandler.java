/*
 * Turns bond quote responses into the five blocks of the bond main view. onSuccess parses each
 * status 5018 payload into a MarketIndexExtChart. It compares the message's retry count with ten
 * request ids on BondMainView to pick a block and a half (primary or secondary), then stores the
 * chart and its row keys in that view's fields. A block's two flags record that both halves have
 * arrived, and then its two charts are handed to expandList. When all ten flags are set together,
 * the view starts polling, hides loading and refreshes.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Message;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * Keeps no state of its own: every result is written straight into package-visible fields of the
 * view it was built with.
 */
final class BondQuoteHandler extends ResponseHandler {
	final BondMainView bondView;

	BondQuoteHandler(BondMainView bondMainView) {
		bondView = bondMainView;
	}

	/**
	 * Only reports the error through StringUtils.handleError and touches no view state, so a
	 * failed half leaves its flag unset and that block cannot complete until a later success fills
	 * it.
	 */
	@Override
	public final void dispatchResponse(ProtocolMessage msg) {
		StringUtils.handleError(msg.getErrorInfo());
	}

	/**
	 * Nothing to release on completion; all view changes happen in onSuccess.
	 */
	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		// A non-null msg is expected to carry a ProtocolMessage in obj; the cast relies on that.
		if (msg != null) {
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			// Only status 5018 is processed; every other status falls through and leaves the view
			// unchanged.
			switch (message.getStatus()) {
			case 5018:
				// A null payload skips both the storing branches and all readiness checks below.
				if (message.getPayload() != null) {
					MarketIndexExtChart marketIndexExtChart = new MarketIndexExtChart(
							message.getPayload());
					// The retry count serves as the request identifier and is checked against the
					// ten ids in this fixed order, so the first equal id wins. A message that
					// matches none still runs the readiness checks below.
					if (bondView.firstPrimaryRequestId == message.getRetryCount()) {
						// The primary and secondary halves of a block write the same key, so
						// quotesByCode holds whichever half arrived last.
						bondView.quotesByCode.put(BondMainView.firstBlockName,
								marketIndexExtChart);
						// The key list is cleared before refilling so it reflects only this
						// response; a chart with 3 rows leaves exactly 3 keys.
						bondView.firstPrimaryKeys.clear();
						bondView.firstPrimaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.firstPrimaryQuote.getRowCount(); i++) {
							// moveTo sets the chart's current row, and the following getValue
							// reads field 108 of that row as an ItemKey; without moveTo every read
							// would hit the same row.
							bondView.firstPrimaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.firstPrimaryQuote
									.getValue((byte) 108);
							bondView.firstPrimaryKeys.add(itemkey);
						}
						// Marks the primary half of block one as received; it is cleared only by
						// the block-one check below.
						bondView.firstSubscribed = true;
					} else if (bondView.firstSecondaryRequestId == message.getRetryCount()) {
						// The secondary half fills a separate key list and chart but shares the
						// block's map entry.
						bondView.quotesByCode.put(BondMainView.firstBlockName,
								marketIndexExtChart);
						bondView.firstSecondaryKeys.clear();
						bondView.firstSecondaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.firstSecondaryQuote.getRowCount(); i++) {
							bondView.firstSecondaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.firstSecondaryQuote
									.getValue((byte) 108);
							bondView.firstSecondaryKeys.add(itemkey);
						}
						bondView.firstUnsubscribed = true;
					} else if (bondView.secondPrimaryRequestId == message.getRetryCount()) {
						// The remaining branches repeat the same four steps for blocks two to
						// five, differing only in the block name, the key list, the chart field
						// and the flag they set.
						bondView.quotesByCode.put(BondMainView.secondBlockName,
								marketIndexExtChart);
						bondView.secondPrimaryKeys.clear();
						bondView.secondPrimaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.secondPrimaryQuote.getRowCount(); i++) {
							bondView.secondPrimaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.secondPrimaryQuote
									.getValue((byte) 108);
							bondView.secondPrimaryKeys.add(itemkey);
						}
						bondView.secondSubscribed = true;

					} else if (bondView.secondSecondaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.secondBlockName,
								marketIndexExtChart);
						bondView.secondSecondaryKeys.clear();
						bondView.secondSecondaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.secondSecondaryQuote.getRowCount(); i++) {
							bondView.secondSecondaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.secondSecondaryQuote
									.getValue((byte) 108);
							bondView.secondSecondaryKeys.add(itemkey);
						}
						bondView.secondUnsubscribed = true;
					} else if (bondView.thirdPrimaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.thirdBlockName,
								marketIndexExtChart);
						bondView.thirdPrimaryKeys.clear();
						bondView.thirdPrimaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.thirdPrimaryQuote.getRowCount(); i++) {
							bondView.thirdPrimaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.thirdPrimaryQuote
									.getValue((byte) 108);
							bondView.thirdPrimaryKeys.add(itemkey);
						}
						bondView.thirdSubscribed = true;
					} else if (bondView.thirdSecondaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.thirdBlockName,
								marketIndexExtChart);
						bondView.thirdSecondaryKeys.clear();
						bondView.thirdSecondaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.thirdSecondaryQuote.getRowCount(); i++) {
							bondView.thirdSecondaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.thirdSecondaryQuote
									.getValue((byte) 108);
							bondView.thirdSecondaryKeys.add(itemkey);
						}
						bondView.thirdUnsubscribed = true;
					} else if (bondView.fourthPrimaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.fourthBlockName,
								marketIndexExtChart);
						bondView.fourthPrimaryKeys.clear();
						bondView.fourthPrimaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.fourthPrimaryQuote.getRowCount(); i++) {
							bondView.fourthPrimaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.fourthPrimaryQuote
									.getValue((byte) 108);
							bondView.fourthPrimaryKeys.add(itemkey);
						}
						bondView.fourthSubscribed = true;
					} else if (bondView.fourthSecondaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.fourthBlockName,
								marketIndexExtChart);
						bondView.fourthSecondaryKeys.clear();
						bondView.fourthSecondaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.fourthSecondaryQuote.getRowCount(); i++) {
							bondView.fourthSecondaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.fourthSecondaryQuote
									.getValue((byte) 108);
							bondView.fourthSecondaryKeys.add(itemkey);
						}
						bondView.fourthUnsubscribed = true;
					} else if (bondView.fifthPrimaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.fifthBlockName,
								marketIndexExtChart);
						bondView.fifthPrimaryKeys.clear();
						bondView.fifthPrimaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.fifthPrimaryQuote.getRowCount(); i++) {
							bondView.fifthPrimaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.fifthPrimaryQuote
									.getValue((byte) 108);
							bondView.fifthPrimaryKeys.add(itemkey);
						}
						bondView.fifthSubscribed = true;
					} else if (bondView.fifthSecondaryRequestId == message.getRetryCount()) {
						bondView.quotesByCode.put(BondMainView.fifthBlockName,
								marketIndexExtChart);
						bondView.fifthSecondaryKeys.clear();
						bondView.fifthSecondaryQuote = marketIndexExtChart;
						for (int i = 0; i < bondView.fifthSecondaryQuote.getRowCount(); i++) {
							bondView.fifthSecondaryQuote.moveTo(i);
							ItemKey itemkey = (ItemKey) bondView.fifthSecondaryQuote
									.getValue((byte) 108);
							bondView.fifthSecondaryKeys.add(itemkey);
						}
						bondView.fifthUnsubscribed = true;
					}
					// Block one is ready once both halves are flagged. Its block keys are rebuilt
					// as primary keys followed by secondary keys, so 3 primary rows and 2
					// secondary rows give 5 keys in that order.
					if (bondView.firstSubscribed && bondView.firstUnsubscribed) {
						bondView.firstBlockKeys.clear();
						bondView.firstBlockKeys.addAll(bondView.firstPrimaryKeys);
						bondView.firstBlockKeys.addAll(bondView.firstSecondaryKeys);
						// With no keys at all, no receivers are set and both flags stay true.
						if (bondView.firstBlockKeys.size() > 0) {
							// The primary chart goes to the price receiver and the secondary chart
							// to the volume receiver.
							bondView.expandList.setPriceReceiver(bondView.firstPrimaryQuote);
							bondView.expandList.setVolumeReceiver(bondView.firstSecondaryQuote);
							// During the first load the flags are left set so the all-blocks check
							// below can see them. After that, each completed block refreshes on
							// its own and clears its flags, so a fresh pair of responses is needed
							// before it refreshes again.
							if (!bondView.firstLoad) {
								bondView.updateList();
								bondView.firstSubscribed = false;
								bondView.firstUnsubscribed = false;
							}
						}
					}
					// Block two follows the same rule, feeding its charts to the amount and high
					// receivers.
					if (bondView.secondSubscribed
							&& bondView.secondUnsubscribed) {
						bondView.secondBlockKeys.clear();
						bondView.secondBlockKeys.addAll(bondView.secondPrimaryKeys);
						bondView.secondBlockKeys.addAll(bondView.secondSecondaryKeys);
						if (bondView.secondBlockKeys.size() > 0) {
							bondView.expandList.setAmountReceiver(bondView.secondPrimaryQuote);
							bondView.expandList.setHighReceiver(bondView.secondSecondaryQuote);
							if (!bondView.firstLoad) {
								bondView.updateList();
								bondView.secondSubscribed = false;
								bondView.secondUnsubscribed = false;
							}
						}
					}
					// Block three feeds the low and open receivers.
					if (bondView.thirdSubscribed && bondView.thirdUnsubscribed) {
						bondView.thirdBlockKeys.clear();
						bondView.thirdBlockKeys.addAll(bondView.thirdPrimaryKeys);
						bondView.thirdBlockKeys.addAll(bondView.thirdSecondaryKeys);
						if (bondView.thirdBlockKeys.size() > 0) {
							bondView.expandList.setLowReceiver(bondView.thirdPrimaryQuote);
							bondView.expandList.setOpenReceiver(bondView.thirdSecondaryQuote);
							if (!bondView.firstLoad) {
								bondView.updateList();
								bondView.thirdSubscribed = false;
								bondView.thirdUnsubscribed = false;
							}
						}
					}
					// Block four feeds the close and turnover receivers.
					if (bondView.fourthSubscribed && bondView.fourthUnsubscribed) {
						bondView.fourthBlockKeys.clear();
						bondView.fourthBlockKeys.addAll(bondView.fourthPrimaryKeys);
						bondView.fourthBlockKeys.addAll(bondView.fourthSecondaryKeys);
						if (bondView.fourthBlockKeys.size() > 0) {
							bondView.expandList.setCloseReceiver(bondView.fourthPrimaryQuote);
							bondView.expandList.setTurnoverReceiver(bondView.fourthSecondaryQuote);
							if (!bondView.firstLoad) {
								bondView.updateList();
								bondView.fourthSubscribed = false;
								bondView.fourthUnsubscribed = false;
							}
						}
					}
					// Block five feeds the ratio and market receivers.
					if (bondView.fifthSubscribed && bondView.fifthUnsubscribed) {
						bondView.fifthBlockKeys.clear();
						bondView.fifthBlockKeys.addAll(bondView.fifthPrimaryKeys);
						bondView.fifthBlockKeys.addAll(bondView.fifthSecondaryKeys);
						if (bondView.fifthBlockKeys.size() > 0) {
							bondView.expandList.setRatioReceiver(bondView.fifthPrimaryQuote);
							bondView.expandList.setMarketReceiver(bondView.fifthSecondaryQuote);
							if (!bondView.firstLoad) {
								bondView.updateList();
								bondView.fifthSubscribed = false;
								bondView.fifthUnsubscribed = false;
							}
						}
					}
					// This can only hold while no block check above has cleared its flags, which
					// happens only when firstLoad is true or a block had no keys. On the first
					// load it fires when the tenth distinct half arrives.
					if (bondView.firstSubscribed && bondView.firstUnsubscribed
							&& bondView.secondSubscribed
							&& bondView.secondUnsubscribed
							&& bondView.thirdSubscribed
							&& bondView.thirdUnsubscribed
							&& bondView.fourthSubscribed
							&& bondView.fourthUnsubscribed
							&& bondView.fifthSubscribed
							&& bondView.fifthUnsubscribed) {
						// Polling starts first, then the list state is set, loading is dismissed,
						// a group is selected, and the list is refreshed last. The ten flags are
						// not cleared here.
						bondView.initPollTask();
						bondView.expandList.setState(true);
						bondView.dismissLoading();
						bondView.selectGroupPosition();
						bondView.updateList();
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
