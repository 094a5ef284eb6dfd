/*
 * Carries one raw response back to a list activity and routes it by request id. Ids equal to the
 * activity's currentIndex, read when run, go to handleResponse, as does one fixed id; all others
 * go to onRawResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

final class ListResponseRunnable implements Runnable {
	final TradeAbstractListActivity activity;
	final int requestId;
	final byte[] data;

	ListResponseRunnable(TradeAbstractListActivity activity, int requestId, byte[] data) {
		this.activity = activity;
		this.requestId = requestId;
		this.data = data;
	}

	@Override
	public final void run() {
		if (requestId == activity.currentIndex) {
			activity.handleResponse(data, requestId);
		}else if(requestId == 28903){
			activity.handleResponse(data, requestId);
		}else{
			activity.onRawResponse(data, requestId);
		}
	}
}
