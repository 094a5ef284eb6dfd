/*
 * Logs an analytics event through TCAgent each time the redeem amount field gains or loses focus.
 * It does this only when the config value talkigdata_enable is "1".
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CashRedeemFocusListener implements View.OnFocusChangeListener {
	final CashRedeemActivity activity;

	CashRedeemFocusListener(CashRedeemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View view, boolean isFocus) {
		// equals is called on the config value, so getValue must not return null here.
		if(AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1")){
			TCAgent.onEvent(view.getContext(), "300065", "赎回数量");
		}
	}
}
