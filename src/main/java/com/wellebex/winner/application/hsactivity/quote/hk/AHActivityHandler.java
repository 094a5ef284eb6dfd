/*
 * Handles network replies for AHActivity on the handler's thread, and ignores any reply with a
 * non-zero return code. A contrast report refills the activity's two quote lists in matching order
 * and then refreshes the list. An exchange-rate reply stores the rate in the shared static,
 * updates the header notice and rebuilds the rows so the ratios use it.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.protocol.packet.ContrastReport;
import com.wellebex.packet.request.ExchangeInfo;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;

final class AHActivityHandler extends Handler {
	
	final AHActivity activity;
	
	AHActivityHandler(AHActivity instance) {
		activity = instance;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof ResponseEvent) {
			ResponseEvent data = (ResponseEvent) msg.obj;
			if (data.getReturnCode() == 0) {
				switch (data.getFunctionId()) {
				case 5005:
					// A reply with event id 0 is accepted, as is one with the latest request's id;
					// replies to older requests are dropped.
					if (activity.requestId == data.getEventId() || data.getEventId() == 0) {
						ContrastReport rawData = new ContrastReport(data
								.getMessageBody());
						// Rewinds the report before walking it with hasNext and moveNext.
						rawData.reset();
						if (null == activity.leftQuotes) {
							activity.leftQuotes = new ArrayList<StockPosition>();
						} else if (activity.leftQuotes.size() > 0) {
							activity.leftQuotes.clear();
						}

						if (null == activity.rightQuotes) {
							activity.rightQuotes = new ArrayList<StockPosition>();
						} else if (activity.rightQuotes.size() > 0) {
							activity.rightQuotes.clear();
						}

						while (rawData.hasNext()) {
							rawData.moveNext();
							// Each entry yields an A quote and an H quote that are added at the
							// same index, which keeps both lists aligned.
							StockPosition s1 = new StockPosition();
							s1.setQuote(rawData.getKey());
							s1.setCurrentPrice((float) rawData.getAPrice());
							s1.setStockName(rawData.getName());
							
							StockPosition s2 = new StockPosition();
							s2.setQuote(rawData.getHKey());
							s2.setCurrentPrice((float) rawData.getHPrice());
							s2.setStockName(rawData.getHName());
							activity.leftQuotes.add(s1);
							activity.rightQuotes.add(s2);
						}
						activity.dismissProgressDialog();
						activity.refreshList();
					}

					break;
				case 219:
					ExchangeInfo p = new ExchangeInfo(data.getMessageBody());
					AHActivity.exchangeRate = Double.parseDouble(p.getExchange());
					activity.runOnUiThread(new PriceNoticeRunnable(this, p));
					// Rebuilds the rows so every ratio is recomputed with the new rate.
					if (null != activity.leftQuotes) {
						activity.refreshList();
					}
					break;
				}
			}
		}
	}
}
