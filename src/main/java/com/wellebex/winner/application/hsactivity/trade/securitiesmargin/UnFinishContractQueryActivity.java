/*
 * Contract query that lists unfinished contracts by default (query_type "0", title rr_wljhy). When
 * launched with activity_id "1-21-9-5-4", it lists finished contracts instead (query_type "1",
 * title rr_yljhy). The date inputs are shown, and begin_date and end_date sent, only for finished
 * contracts when the config flag "margin_finish_contract_ishistory" is true.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 未结合约查询
 * 
 */
public class UnFinishContractQueryActivity extends TradeWithDateActivity {
	/**
	 * "0" means unfinished; it becomes "1" only for the finished-contracts activity id.
	 */
	protected String queryType = "0";
	protected int titleResId = R.string.rr_wljhy;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		
		// Type and title are settled from the intent before the base create call runs.
		String id = getIntent().getStringExtra("activity_id");
		if (!TextUtils.isEmpty(id)){
			if(id.equals("1-21-9-5-4")){
				//1已结合约
				queryType = "1";
				if(queryType.equals("1")){
					titleResId = R.string.rr_yljhy;
				}
			}
		}
		currentIndex = 28501;
		super.onWellebexCreate(icicle); 
		// The date inputs are shown under the same condition that doQuery uses to send the dates.
		if (queryType.equals("1") &&
				AppContext.getInstance().getConfig().getBoolean("margin_finish_contract_ishistory")) {
			dateInputLayout.setVisibility(View.VISIBLE);	
		}else{
			dateInputLayout.setVisibility(View.GONE);	
		}
	}
	
	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		QueryResult request = new QueryResult(112, 28501);
		request.setString("query_type", queryType);
		if ("1".equals(queryType)) {
			// Without the config flag a finished-contracts query is sent with no date range.
			if (AppContext.getInstance().getConfig().getBoolean("margin_finish_contract_ishistory")) {
				request.setString("begin_date", startDateEdit
						.getText().toString());
				request.setString("end_date", endDateEdit.getText()
						.toString());
			} 
		}
		TradeRequests2.sendRequestLogged(request, responseCallback, true);
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(titleResId);
	}
}
