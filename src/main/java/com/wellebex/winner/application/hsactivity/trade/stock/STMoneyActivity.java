/*
 * Shows fund balances split into money-type tabs. Refresh sends a fund-balance query only while no
 * response is cached. handleResponse parses the reply, adds one tab for each money type 0, 1 or 2
 * the first time it is seen, and hides the tabs when fewer than two rows came back. It then calls
 * showMoneyType with the type taken from the intent. showMoneyType clears the list and shows the
 * detail list for the first row of the chosen type, or sends the query when nothing is cached.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.application.widget.HsTabView;
import com.wellebex.winner.application.widget.OnPageIndexListener;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 查询资金页面
 */
public class STMoneyActivity extends TradeAbstractListActivity {
	private HsTabView tabView;
	private OnPageIndexListener pageIndexListener=new CurrencyChoiceListener(this);
	protected int moneyType;
	/**
	 * These flags stop a money-type tab from being added twice, across rows and across later
	 * replies.
	 */
	boolean hasRenMinBi=false;
	boolean hasMeiYuan=false;
	boolean hasGangBi=false;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentIndex = 405;
		setContentView(R.layout.trade_stock_money_activity);
		
		// Defaults to money type 0 when the intent carries no extra.
		moneyType=getIntent().getIntExtra("money_type_key", 0);
		tabView=(HsTabView)findViewById(R.id.tabview);
		tabView.setOnPageIndexListener(pageIndexListener);
		text = "1-21-4-7";
	}

	/**
	 * 资金查询接口
	 */
	@Override
	protected boolean shouldRefresh() {
		boolean send = false;
		// Once a response is cached, refresh sends nothing and returns false. The cache is
		// replaced only when handleResponse receives a new reply.
		if (response!=null) {
			send = false;
		} else {
			showProgressDialog();
			TradeRequests2.queryFundBalance(responseCallback);
			send = true;
		}
		return send;
	}
	// 处理响应
	@Override
	protected final void handleResponse(byte[] data, int functionId) {
		response=new QueryResult(data);
		response.setFunctionId(functionId);
		if (response!=null&&response.getDataSetRef()!=null) {
			String money_type;
			for (int i = 0; i < response.getRowCount(); i++) {
				response.setRowIndex(i);
				money_type=response.getString("money_type");
				// Rows whose money_type is not an integer are skipped by the empty catch, so they
				// add no tab.
				try{
				int mt=Integer.parseInt(money_type);
				if(mt==0&&!hasRenMinBi){
					hasRenMinBi=true;
					tabView.addTab(R.string.mt_RenMinBi, android.R.id.list);
				}else if(1==mt&&!hasMeiYuan) {
					hasMeiYuan=true;
					tabView.addTab(R.string.mt_MeiYuan, android.R.id.list);
				}else if(2==mt&&!hasGangBi) {
					hasGangBi=true;
					tabView.addTab(R.string.mt_GangBi, android.R.id.list);
				}
				}catch(Exception e){
					
				}
			}
			// Example: a reply with a single row of type 0 adds one tab and hides the tab strip.
			if(response.getRowCount()<2){
				tabView.hideTabs();
			}
			showMoneyType(moneyType);
		}
	}
	
	void showMoneyType(int type){
		//清空显示内容
		try{
		// The list is cleared first, so a type with no matching row leaves it empty. Exceptions
		// from clearing are ignored.
		setListAdapter((ListAdapter) null);
		}catch(Exception e){
		}
		moneyType=type;
		String money_type;
		if(response!=null){
			int mt_tmp;
			for (int i = 0; i < response.getRowCount(); i++) {
				response.setRowIndex(i);
				money_type=response.getString("money_type");
				// -1 marks a money_type that could not be parsed.
				mt_tmp=-1;
				try{
					 mt_tmp=Integer.parseInt(money_type);
				}catch(Exception e){
					
				}
				// If the last row's type cannot be parsed, that row is treated as the requested
				// type. Example: rows "0" and "x" with moneyType 1; row 0 does not match, and row
				// 1 parses to -1 and is taken as 1.
				if(mt_tmp==-1&&i==response.getRowCount()-1){
					mt_tmp=moneyType;
				}
				if(mt_tmp==moneyType){
					// The loop breaks with the response's row index still on the matched row.
					setListAdapter(
							DetailViewFactory.buildDetailListFromCache(getApplicationContext(), response));
					break;
				}
			}
			// An empty reply shows a toast and leaves the list empty.
			if(response.getRowCount()==0){
				showToast("没有该种资金信息");
				setListAdapter((ListAdapter) null);
			}
		}else {
			// With no response yet, this sends the query; the reply's handler calls this method
			// again.
			shouldRefresh();
		}
	}
	
	/**
	 * Tapping a list item does nothing on this screen.
	 */
	@Override
	protected final void onItemClick(ListView l, View v, int position, long id) {
		
	}
	
	
}
