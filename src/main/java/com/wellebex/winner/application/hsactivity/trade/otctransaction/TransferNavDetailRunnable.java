/*
 * Queued step that hands the parsed reply to OtcTransactionTransferNavDetailActivity.showQuote,
 * passing the activity held by the handler.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class TransferNavDetailRunnable implements Runnable {
	final TransferNavDetailHandler handler;
	final QueryResult response;

	TransferNavDetailRunnable(TransferNavDetailHandler transferNavDetailHandler, QueryResult queryResult) {
		this.handler = transferNavDetailHandler;
		response = queryResult;
	}

	@Override
	public final void run() {
		OtcTransactionTransferNavDetailActivity.showQuote(handler.activity, response);
	}

}
