/*
 * Lists the fund companies the user can open an account with, and builds the list only after two
 * query results have both arrived. shouldRefresh clears companyList and response, then sends both
 * requests. handleResponse stores response, and onRawResponse stores the 7414 packet as
 * companyList. Whichever arrives second runs the fund_company matching and posts a UI task, and
 * showItems then filters response by companyList. A 7418 packet posts a task, resets withdrawState
 * and queues a further task one second later.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonFliterView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 更多开户。先请求可开户公司的列表。
 *
 */
public class FundMoreAccountActivity extends TradeListActivity<SixTradeButtonFliterView> {
	/**
	 * Rows from the 7414 packet, also used as the list filter; null means that packet has not
	 * arrived since the last refresh.
	 */
	private ResponsePacket companyList;
	private View.OnClickListener accountClickListener;
	int withdrawState;
	AlertDialog.Builder dialogBuilder;
	AlertDialog confirmDialog;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		currentIndex = 7417;
		emptyMessage = "当前您没有可开户的基金公司！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(icicle);
		text = "1-21-5-15";
		useTradeButtons = true;
	}
	
	@Override
	public final String getExtraInfo() {
		return "开户";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Built on the first call and reused, so every later call returns the same listener.
		if (accountClickListener == null) {
			accountClickListener = new FundMoreAccountItemClickListener(this);
		}
		return accountClickListener;
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		// Both are cleared so that a result left over from the previous refresh cannot count as
		// the second arrival.
		companyList = null;
		response = null;
		TradeRequests2.queryFundAccountInfo(responseCallback);
		TradeRequests2.queryFundTradeHistory(responseCallback);
		return true;
	}

	@Override
	protected final void showItems(QueryResult response) {
		if (response == null) {
			return;
		}
		// Nothing is drawn until companyList exists.
		if(companyList != null){
			if (getEntityClass() == null) {
				super.showResult(response);
			} else {
				ItemSelectAdapter adapter = new ItemSelectAdapter<>(getApplicationContext(), getEntityClass());
				// Keeps only rows whose fund_company matches a row in companyList.
				adapter.setFilter(companyList, "fund_company");
	
				if (getCheckedChangeListener() != null) {
					adapter.setDataWithChecks(response, getCheckedChangeListener());
				} else {
					adapter.setDataWithMenu(response, getButtonClickListener(), "开户");
				}
				setListAdapter(adapter);
			}
		}
	}
	
	@Override
	protected final void handleResponse(byte[] data, int functionId) {
		response = new QueryResult(data);
		response.setFunctionId(functionId);
		// Returns early while companyList is still null; onRawResponse does the matching when the
		// 7414 packet arrives.
		if(companyList == null){
			return;
		}
		for (int i = 0; i < companyList.getRowCount(); i++) {
			companyList.setRowIndex(i);
			String cmName = companyList.getString("fund_company");
			for (int j = 0; j < response.getRowCount(); j++) {
				response.setRowIndex(j);
				String chargeName = response.getString("fund_company");
				// For each company, the first row of response with the same non-empty fund_company
				// is passed to seekRow, and the inner scan stops there.
				if (!StringUtils.isEmpty(chargeName) && cmName.equals(chargeName)) {
					response.seekRow(j);
					break;
				}
			}
		}
		runOnUiThread(new FundMoreAccountRefreshTask(this));
	}
	
	@Override
	protected final void onRawResponse(byte[] data, int functionId){
		switch (functionId) {
		case 7414:
			companyList = new ResponsePacket(data);
			// Same wait as in handleResponse, from the other side: stop here if response has not
			// arrived yet.
			if(response == null){
				return;
			}
			for (int i = 0; i < companyList.getRowCount(); i++) {
				companyList.setRowIndex(i);
				String cmName = companyList.getString("fund_company");
				for (int j = 0; j < response.getRowCount(); j++) {
					response.setRowIndex(j);
					String chargeName = response.getString("fund_company");
					if (!StringUtils.isEmpty(chargeName) && cmName.equals(chargeName)) {
						response.seekRow(j);
						break;
					}
				}
			}
			runOnUiThread(new FundMoreAccountLoadTask(this));
			break;
		case 7418:
			runOnUiThread(new OpenAccountSubmittedTask(this));
			this.withdrawState = -1;
			// Posted on responseCallback with a 1000 ms delay, so it runs about one second after
			// the submit packet.
			responseCallback.postDelayed(new FundMoreAccountQueryTask(this), 1000);
        
       	break;
		}
	}



}
