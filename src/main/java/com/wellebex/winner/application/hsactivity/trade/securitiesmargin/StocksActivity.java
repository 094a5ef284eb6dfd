/*
 * Holdings list screen. A refresh sends a holdings query with a null code and shows the rows as
 * SixInfoViewIncome items. When the config value "trade_hold_to_histroy_deal" is "1" and a detail
 * dialog exists, a row click binds an intent to that dialog. The intent opens the history trade
 * search "1-21-9-1-11" with the clicked row's stock code.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 持仓
 * 
 */
public class StocksActivity extends TradeListActivity<SixInfoViewIncome> {

	@Override
	final protected boolean shouldRefresh() {
		showProgressDialog();
		// The code argument is null, so the request is not limited to one stock here.
		TradeRequests2.queryHoldingsByCode(responseCallback, null, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// currentIndex and emptyMessage are set before the layout and the base create call.
		currentIndex = 0x193;
		emptyMessage = "当前您没有持仓！";
		setContentView(R.layout.trade_stock_chicang_activity);
		// The asset summary view in this layout is hidden.
		findViewById(R.id.trade_zichan_view).setVisibility(View.GONE);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		super.onWellebexCreate(icicle);
		activityId = "1-21-9-1-7";
		// The three header labels are looked up after the base create call.
		titleLabels[0] = (TextView) findViewById(R.id.leftview);		
		titleLabels[1] = (TextView) findViewById(R.id.centerview);
		titleLabels[2] = (TextView) findViewById(R.id.rightview);
	}

	@Override
	protected final void onItemClick(ListView l, View v, int position, long id) {
		// The base handler runs first, and detailDialog is only checked after it returns.
		super.onItemClick(l, v, position, id);
		if (AppContext.getInstance().getConfig().getValue("trade_hold_to_histroy_deal").equals("1")) {
			if (detailDialog != null) {
				DataSetTableView item = (DataSetTableView) v;
				// The row's data is a QueryResult; moving its row index to the clicked position
				// makes getString("stock_code") read that row.
				QueryResult result = (QueryResult) item.getData();
				result.setRowIndex(position);
				Intent intent = new Intent();
				intent.putExtra("search_fuction_name", "历史成交明细");
				intent.putExtra("search_id", "1-21-9-1-11");
				intent.putExtra("search_code", result.getString("stock_code"));
				detailDialog.bindIntent(intent);
			}
		}
			
	}
}
