/*
 * Handles taps in the operations popup. It first closes popupWindow2 if it is showing, then starts
 * modify or cancel according to the tapped view's id.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * 
 * 类描述：弹出对话框按钮事件监听
 */
final class CashQueryOperaClickListener implements View.OnClickListener{
	final CashQueryActivity activity;
	
	CashQueryOperaClickListener(CashQueryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.popupWindow2 != null && activity.popupWindow2.isShowing()) {
			activity.popupWindow2.dismiss();
		}
		int id = v.getId();
		// View ids are compared with string resource ids, so the popup's views must carry those
		// values as ids. Any other id only closes the popup.
		if (id == R.string.xjb_cash_query_opera_modify) {
			activity.showModifyDialog();
		}
		
		if (id == R.string.xjb_cash_query_opera_cancel) {
			activity.cancel();
		}
		
	}

}
