/*
 * Lists current repurchase contracts with the date inputs hidden, filtered by funder number.
 * onWellebexCreate sets currentIndex to 7786, clears dateFieldName and sets an EntrustDateProvider
 * as the result adapter. doQuery sends a contract query with type "0". handleResponse keeps or
 * removes rows whose funder_no is "1", depending on the "type" extra.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RZDXStockCurrentActivity extends TradeWithDateActivity {
	
	/**
	 * Replaced by the "type" extra; "1" keeps only funder_no "1" rows, "2" removes them, and any
	 * other value keeps all rows.
	 */
	String type = "1";
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentIndex = 7786;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		text = getIntent().getStringExtra("fromActivity");
		// No date field name is set, which fits the date input being hidden below.
		dateFieldName = null;
		resultAdapter = new EntrustDateProvider(this);
		ViewGroup v = (ViewGroup) findViewById(R.id.date_input);
		// The date range input is hidden because this query sends no dates.
		v.setVisibility(View.GONE);
	}
	
	@Override
	protected final void handleResponse(byte[] bytes, int errorType) {
		response = new QueryResult(bytes);
		response.setFunctionId(errorType);
		if (response != null && response.getDataSet() != null) {
			if (StringUtils.isEmpty(response.getErrorNo()) || "0".equals(response.getErrorNo())) {
				for(int i = 0 ; i < response.getRowCount() ;i++){
					response.setIndex(i);
					if(type.equals("1")){
						// "1".equals on the left means a missing funder_no counts as not "1", so
						// such a row is removed for type "1" and kept for type "2".
						if (!("1".equals(response.getString("funder_no")))) {
							response.deleteRow(i);
							// After deleteRow the next row moves into index i, so i is stepped
							// back.
							i--;
						}
					}else if(type.equals("2")){
						if ("1".equals(response.getString("funder_no"))) {
							response.deleteRow(i);
							i--;
						}
					}
				}
				showResult(response);
				if(response.getRowCount()==0&&!StringUtils.isEmpty(emptyMessage)){
					showToast(emptyMessage);
				}
			} else {
				if (!TextUtils.isEmpty(response.getErrorInfo())) {
					showToast(response.getErrorInfo());
				} else {
					showToast(emptyMessage);
				}
			}
			}
	}
	
	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		ContractRecordQuery commRequest = new ContractRecordQuery();
		// Query type "0" here, where the redeem and buy-back screen uses "1".
		commRequest.setQueryType("0");
		commRequest.setSrpKind("1");
		TradeRequests2.sendRequest(commRequest, responseCallback, true);
		return true;
	}

}
