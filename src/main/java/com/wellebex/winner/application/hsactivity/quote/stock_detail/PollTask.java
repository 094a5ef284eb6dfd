/*
 * Timer task that submits the activity's list request with its market code, function id, mode and
 * params, and stores the returned id in requestId so DataMessageHandler can drop stale replies.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.network.TradeRequests2;

import java.util.TimerTask;

final class PollTask extends TimerTask {
	final StockDetailActivity	activity;

	PollTask( StockDetailActivity activity ){
		this.activity = activity;
	}

	@Override
	public final void run(){
		this.activity.requestId = TradeRequests2.submitListRequest( this.activity.marketCode, (short) 0, (short) 10, this.activity.requestFunctionId, this.activity.requestMode,
				this.activity.requestParams, null, this.activity.dataHandler );
	}
}
