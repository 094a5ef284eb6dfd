/*
 * Submits a prepared futures entrust packet from the confirm dialog. The reply goes to the
 * activity's networkHandler, and the progress dialog is shown first.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;

import com.wellebex.sdk.packet.data.mobile.trade.futures.FuturesEntrustPacket;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 委托确认 监听器
 *  
 */
final class OrderConfirmListener implements DialogInterface.OnClickListener {
	final FuturesPuTongWeiTuoActivity activity;
	final FuturesEntrustPacket request;
	
	private boolean clicked;// 防止重复提交
	
	OrderConfirmListener(FuturesPuTongWeiTuoActivity activity,FuturesEntrustPacket request){
		this.activity = activity;
		this.request = request;
		clicked = false;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The first click on any button wired here sets clicked, so one listener instance sends
		// its packet at most once, and the button code is not checked.
		if (!clicked) {
			clicked = true;
			// Dismissing before showing progress leaves only the progress dialog on screen.
			dialog.dismiss();
			activity.showProgressDialog();
			TradeRequests2.submitEntrustRequest(request, activity.networkHandler);
		}
	}
}
