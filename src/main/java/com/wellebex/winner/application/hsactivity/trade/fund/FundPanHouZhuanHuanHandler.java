/*
 * Runs the transfer when a message arrives, passing along the `corp_valid_flag` string from the
 * message's data bundle. A missing key yields null, which is passed on unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class FundPanHouZhuanHuanHandler extends Handler{
	final FundPanHouZhuanHuanActivity activity;
	
	FundPanHouZhuanHuanHandler(FundPanHouZhuanHuanActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		Bundle data = msg.getData();
		String corp_valid_flag = (String)data.get("corp_valid_flag");
		FundPanHouZhuanHuanActivity.requestTransfer(activity, corp_valid_flag);
	}
}
