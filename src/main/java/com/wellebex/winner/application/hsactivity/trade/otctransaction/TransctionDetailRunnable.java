/*
 * UI-thread step for the product-detail reply. It passes the parsed result to
 * OtcTransctionDetailActivity.showProductDetail, then binds the same result into the activity's
 * quoteView.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class TransctionDetailRunnable implements Runnable {
	final TransctionDetailHandler handler;
	final QueryResult response;

	TransctionDetailRunnable(TransctionDetailHandler transctionDetailHandler, QueryResult queryResult) {
		this.handler = transctionDetailHandler;
		response = queryResult;
	}

	@Override
	public final void run() {
		OtcTransctionDetailActivity.showProductDetail(handler.activity, response);
		// The quote view is filled only after showProductDetail has run.
		handler.activity.quoteView.bindData(response);
	}

}
