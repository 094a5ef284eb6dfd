/*
 * When a message arrives, shows progress and then submits the purchase order with the
 * `corp_valid_flag` string from the message's data bundle. The flag is null if the key is absent.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class FundShengouHandler extends Handler{

	final FundShengouActivity activity;
	
	FundShengouHandler(FundShengouActivity fundShengouActivity){
		this.activity = fundShengouActivity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		this.activity.showProgressDialog();
		Bundle data = msg.getData();
		String corp_valid_flag = (String)data.get("corp_valid_flag");
		this.activity.submitOrder(corp_valid_flag);
	}
}
