/*
 * Carries a RealtimeDataV2Message from DataMessageHandler onto the UI thread, where run passes it
 * to the detail view's updateTick.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.protocol.packet.RealtimeDataV2Message;

final class DetailUpdateRunnable implements Runnable {
	final DataMessageHandler			outer;
	final RealtimeDataV2Message	data;

	DetailUpdateRunnable( DataMessageHandler dataMessageHandler, RealtimeDataV2Message detailData ){
		this.outer = dataMessageHandler;
		this.data = detailData;
	}

	public final void run(){
		this.outer.activity.detailView.updateTick( this.data );
	}
}
