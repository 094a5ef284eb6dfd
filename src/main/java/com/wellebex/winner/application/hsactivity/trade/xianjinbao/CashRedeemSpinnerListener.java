/*
 * Logs the status spinner choice as a TCAgent event when talkigdata_enable is "1"; it changes
 * nothing on screen.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class CashRedeemSpinnerListener implements AdapterView.OnItemSelectedListener {
	final CashRedeemActivity activity;

	CashRedeemSpinnerListener(CashRedeemActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> adapterView, View selView,int pos,  long id) {
		if(AppContext.getInstance().getConfig().getValue("talkigdata_enable").equals("1")){
		// Position 0 is logged with the normal-open label and every other position as paused, so
		// the spinner's first item must be the open status.
		if(pos==0)
			TCAgent.onEvent(selView.getContext(), "300066", "正常开放");
		else
			TCAgent.onEvent(selView.getContext(), "300066", "暂停");
		}
    }
	
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	
	}
}
