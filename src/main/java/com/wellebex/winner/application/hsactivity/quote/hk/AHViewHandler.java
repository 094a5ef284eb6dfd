/*
 * Handles network replies for AHView. A contrast reply refills the quote lists, drops the extra
 * probe row used to detect a further page, divides raw prices by the market scale, and then calls
 * updateList. An exchange-rate reply with a non-empty, parseable value updates the shared rate,
 * posts a header update and rebuilds the rows.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.protocol.packet.ContrastReport;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.packet.request.ExchangeInfo;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;

final class AHViewHandler extends Handler {
	
	final AHView view;
	
	AHViewHandler(AHView instance) {
		view = instance;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof ResponseEvent) {
			ResponseEvent data = (ResponseEvent) msg.obj;
			if (data.getReturnCode() == 0) {
				switch (data.getFunctionId()) {
				case 5005:
					if (view.requestId == data.getEventId() || data.getEventId() == 0) {
						ContrastReport rawData = new ContrastReport(data
								.getMessageBody());
						rawData.reset();
						if (null == view.leftQuotes) {
							view.leftQuotes = new ArrayList<StockPosition>();
						} else if (view.leftQuotes.size() > 0) {
							view.leftQuotes.clear();
						}

						if (null == view.rightQuotes) {
							view.rightQuotes = new ArrayList<StockPosition>();
						} else if (view.rightQuotes.size() > 0) {
							view.rightQuotes.clear();
						}

						// 返回条数多于每页条数时说明还有下一页，多出的一条不显示
						int p = rawData.size2();
						if (p > view.pageSize) {
							view.hasNextPage = true;
						} else {
							view.hasNextPage = false;
						}
						int i = 0;
						StockField stockField;
						// Scale starts at 1 and keeps the last value found whenever a quote kind
						// has no detail entry.
						short scale = 1;
						while (rawData.hasNext() ) {
							// With pageSize 20 and a 21-row reply, i reaches 20 after twenty rows
							// and the loop stops, leaving the 21st row unread.
							if(view.hasNextPage && i == rawData.size2() -1){
								break;
							}
							i++;
							rawData.moveNext();
							StockPosition s1 = new StockPosition();
							s1.setQuote(rawData.getKey());
							stockField = SecurityInfoReport.getInstance().findDetail(s1.getQuoteKind());
							if(stockField != null)
								scale = stockField.scale;
							// For example, a raw price of 1234 with scale 100 becomes 12.34.
							s1.setCurrentPrice(Float.valueOf(rawData.getAPrice())/scale);
							s1.setStockName(rawData.getName());
							
							StockPosition s2 = new StockPosition();
							s2.setQuote(rawData.getHKey());
							stockField = SecurityInfoReport.getInstance().findDetail(s2.getQuoteKind());
							if(stockField != null)
								scale = stockField.scale;
							s2.setCurrentPrice(Float.valueOf(rawData.getHPrice())/scale);
							s2.setStockName(rawData.getHName());
							view.leftQuotes.add(s1);
							view.rightQuotes.add(s2);
						}

						view.updateList();
					}

					break;
				case 219:
					ExchangeInfo p = new ExchangeInfo(data.getMessageBody());
					String m = p.getExchange();
					// An empty or unparseable rate leaves both the stored rate and the notice
					// unchanged.
					if (m.length() > 0) {
						try {
							AHActivity.exchangeRate = Double.parseDouble(m);
							// Posted to this handler, so the notice text changes only after this
							// message is handled.
							post(new AHViewPriceRunnable(this, p));
							if (null != view.leftQuotes) {
								view.updateList();
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
					break;
				}
			}
		}
	}
}
