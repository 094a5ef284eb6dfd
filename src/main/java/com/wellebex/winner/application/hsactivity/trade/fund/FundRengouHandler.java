/*
 * Submits the subscription order when a message arrives, using the `corp_valid_flag` string from
 * the message's data bundle; the value is null if the key is absent.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class FundRengouHandler extends Handler{

	final FundRengouActivity activity;
	
	FundRengouHandler(FundRengouActivity fundRengouActivity){
		this.activity = fundRengouActivity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();
		String corp_valid_flag = (String)data.get("corp_valid_flag");
		this.activity.submitOrder(corp_valid_flag);
	}
}
