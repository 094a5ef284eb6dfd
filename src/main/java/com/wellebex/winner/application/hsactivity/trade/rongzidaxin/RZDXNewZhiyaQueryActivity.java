/*
 * Shows pledge records for the signed-in account, filtered by fund type. onWellebexCreate fixes
 * currentIndex at 7787 and reads the "type" extra. shouldRefresh sends a query (mode "0", type
 * "1", srp_kind "1"), and handleResponse keeps or drops rows whose funder_type is "01" before
 * showing them.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;
import android.text.TextUtils;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.client.core.net.packet.trade.repurchase.QueryModeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 质押查询界面
 *
 */
public class RZDXNewZhiyaQueryActivity extends TradeAbstractListActivity {
	/**
	 * Overwritten by the "type" intent extra; "1" keeps only funder_type "01" rows, "2" drops
	 * them, and any other value keeps every row.
	 */
	String type = "1";
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Set before super.onWellebexCreate and never changed here, so every reply is handled as a
		// 7787 query.
		currentIndex = 7787;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		text = getIntent().getStringExtra("fromActivity");
	}
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		QueryModeRequest commRequest = new QueryModeRequest();
		commRequest.setQueryMode("0");
		commRequest.setQueryType("1");
		commRequest.addParam("srp_kind", "1");
		TradeRequests2.sendRequest(commRequest, responseCallback, true);
		return true;
	}

	@Override
	protected final void handleResponse(byte[] bytes, int errorType) {
		response = new QueryResult(bytes);
		response.setFunctionId(errorType);
		if (response != null && response.getDataSet() != null) {
			if (StringUtils.isEmpty(response.getErrorNo()) || "0".equals(response.getErrorNo())) {
				for (int i = 0; i < response.getRowCount(); i ++) {
					response.setIndex(i);
					if (type.equals("1")) {
						// funder_type is read with getString(...).equals, so every row must carry
						// that field for the filter to run.
						if (!response.getString("funder_type").equals("01")) {
							response.deleteRow(i);
							// After a deletion the next row moves into index i, so i is stepped
							// back to test it.
							i--;
						}
					} else if (type.equals("2")) {
						if (response.getString("funder_type").equals("01")){
							response.deleteRow(i);
							i--;
						}
					}
				}
				showResult(response);
				// The empty toast shows only when filtering removed every row and emptyMessage has
				// text.
				if(response.getRowCount()==0&&!StringUtils.isEmpty(emptyMessage)){
					showToast(emptyMessage);
				}
			} else {
				// The server's error text is preferred, and emptyMessage is the fallback.
				if (!TextUtils.isEmpty(response.getErrorInfo())) {
					showToast(response.getErrorInfo());
				} else {
					showToast(emptyMessage);
				}
			}
		}
	}

}
