/*
 * Handles network responses for the A/H price comparison screen. Status 5005 rebuilds the view's
 * paired aPrices and hPrices lists from a ContrastReport, with one A entry and one H entry per
 * row. It then hides loading and refreshes the list. Status 219 parses an exchange rate and stores
 * it in both AHActivityView.ahRatio and AHActivity.exchangeRate. It then posts the notice text
 * update to the UI thread, and refreshes only if the price lists already exist. Any message with a
 * nonzero priority is dropped before either case runs.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.ExchangeInfo;
import com.wellebex.protocol.packet.ContrastReport;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;

final class AHActivityHandler extends Handler {

	final AHActivityView activityView;

	AHActivityHandler(AHActivityView view) {
		activityView = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
			// A nonzero priority ends handling here with no toast and no hideLoading call, unlike
			// FundMarketHandler.
			if (protocolMessage.getPriority() != 0)
				return;
			switch (protocolMessage.getStatus()) {
			case 5005: // A股与H股比价列表
				// The response is accepted when its retry count equals the view's current
				// requestId, or when the retry count is 0. Only responses tagged with a different
				// nonzero id are skipped.
				if (activityView.requestId == protocolMessage.getRetryCount()
						|| protocolMessage.getRetryCount() == 0) {
					ContrastReport report = new ContrastReport(
							protocolMessage.getPayload());
					report.reset();
					// Both lists are created on first use and cleared otherwise, and they are
					// always filled together. So index i in aPrices always pairs with index i in
					// hPrices for the same report row.
					if (activityView.aPrices == null) {
						activityView.aPrices = new ArrayList<StockPosition>();
					} else if (activityView.aPrices.size() > 0)
						activityView.aPrices.clear();
					if (activityView.hPrices == null) {
						activityView.hPrices = new ArrayList<StockPosition>();
					} else if (activityView.hPrices.size() > 0)
						activityView.hPrices.clear();
					while (report.hasNext()) {
						report.advance();
						StockPosition a = new StockPosition();
						a.setQuote(report.getKey());
						// The raw A price is divided by the report's scale before it is stored.
						// The H price on the next object uses the same scale.
						a.setCurrentPrice(report.getAPrice() / report.getScale());
						a.setStockCode(report.getName());
						StockPosition h = new StockPosition();
						h.setQuote(report.getHKey());
						h.setCurrentPrice(report.getHPrice() / report.getScale());
						h.setStockCode(report.getHName());
						activityView.aPrices.add(a);
						activityView.hPrices.add(h);
					}
					((HsMainActivity) activityView.context).hideLoading();
					activityView.refreshList();
				}
				break;
			case 219: // H股汇率
				ExchangeInfo exchangeInfo = new ExchangeInfo(
						protocolMessage.getPayload());
				// A non-numeric exchange string throws NumberFormatException here, before either
				// rate field or the notice text changes.
				AHActivityView.ahRatio = Double.parseDouble(exchangeInfo
						.getExchange());
				// AhStockPair computes the ratios with AHActivity's rate
				AHActivity.exchangeRate = AHActivityView.ahRatio;
				((HsMainActivity) activityView.context)
						.runOnUiThread(new PriceNoteRunnable(this, exchangeInfo));
				// Before the first 5005 response the lists are null and no refresh happens. The
				// stored rate is used when the list response later calls refreshList.
				if (activityView.aPrices != null) {
					activityView.refreshList();
				}
				break;
			}
		}
	}
}
