/*
 * Single click handler for the buttons of StockDetailDialog, told apart by view id. Close
 * dismisses the dialog. The close-position button opens a fixed screen id with the current row's
 * codes. Search opens the screen named by the bound intent.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;

/**
 * 详情对话框中关闭、平仓和查询按钮的点击处理
 */
final class StockDetailClickListener implements View.OnClickListener {
	
	final StockDetailDialog dialog;
	
	StockDetailClickListener(StockDetailDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.close_btn) {
			dialog.dismiss();
		} else if (viewId == R.id.ping_cang_btn) {
			Intent intent = new Intent();
			// Reads the row chosen in showDetail. detailData must have been set by showDetail
			// first, or this dereference fails.
			dialog.detailData.prepareRead();
			String code = dialog.detailData.getString("stock_code");
			String optionCode = dialog.detailData.getString("option_code");
			String opthold_type = dialog.detailData.getString("opthold_type");
			dialog.dismiss();
			intent.putExtra("code", code);
			intent.putExtra("option_code", optionCode);
			intent.putExtra("opthold_type", opthold_type);
			ActivityNavigator.openActivity(dialog.context, "1-21-24-1-1", intent);
		} else if (viewId == R.id.search_btn) {
			String searchId = dialog.intent.getStringExtra("search_id");
			// With no search_id, the click is ignored and the dialog stays open.
			if (!TextUtils.isEmpty(searchId)) {
				// The dialog's own bound intent is forwarded, so its extras reach the opened
				// screen.
				ActivityNavigator.openActivity(dialog.context, searchId, dialog.intent);
				dialog.dismiss();
			}
		}
	}
	
}
