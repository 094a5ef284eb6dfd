/*
 * Hong Kong asset summary panel. queryAssets sends a ResultSetReader query with callback as its
 * handler. postResult posts an HKZiChanRefreshTask on that handler only when queryData holds rows,
 * and refresh posts an HKZiChanClearTask there too. Tapping the total row runs the
 * HKCurrencyToggleListener built around this view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.trade.request3.ResultSetReader;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class TradeHKZiChanView extends LinearLayout {
	TextView totalLabel, aAvailableView, hkAvailableView, hkFrozenView, hkMarketValueView, totalMoneyView, balanceView,
			canGetView;
	View totalLayout;
	LinearLayout frozenLayout;
	String[] labels;
	ResultSetReader queryData;
	int index = 0;
	/**
	 * Every update goes through this handler: the asset query replies to it and both tasks are
	 * posted on it.
	 */
	ResponseHandler callback = new TradeHKZiChanHandler(this);
	private Context context;

	// 有查询数据时通过 callback 投递界面更新
	static void postResult(TradeHKZiChanView view, String s) {
		// With no query data, or an empty result, nothing is posted and the shown values stay as
		// they are.
		if (view.queryData != null && view.queryData.getRowCount() != 0) {
			view.callback.post(new HKZiChanRefreshTask(view, s));
		}
	}
	
	public TradeHKZiChanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	public TradeHKZiChanView(Context context){
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews(){
		inflate(context, R.layout.trade_hk_zichan_view, this);
		totalLayout = findViewById(R.id.total_layout);
		totalLayout.setOnClickListener(clickListener);
		totalLabel = (TextView) findViewById(R.id.money_total_label);
		totalMoneyView = (TextView) findViewById(R.id.money_total);
		balanceView = (TextView) findViewById(R.id.money_yue);
		aAvailableView = (TextView) findViewById(R.id.money_a_keyong);
		hkAvailableView = (TextView) findViewById(R.id.money_hk_keyong);
		hkFrozenView = (TextView) findViewById(R.id.money_hk_dongjie);
		canGetView = (TextView) findViewById(R.id.can_get);
		findViewById(R.id.yinzheng_btn).setVisibility(View.GONE);
		frozenLayout = (LinearLayout) findViewById(R.id.money_hk_dongjie_layout);
		hkMarketValueView = (TextView) findViewById(R.id.money_hk_shizhi);
	}
	
	/**
	 * 查询资产
	 */
	public final void queryAssets() {
		final ResultSetReader reader = new ResultSetReader();
		TradeRequests2.sendReaderRequest(reader, callback, false);
	}
	
	public final void refresh(){
		callback.post(new HKZiChanClearTask(this));
	}
	
	/**
	 * Set by the field initializer before the constructor body runs, so initViews attaches a
	 * non-null listener.
	 */
	private OnClickListener clickListener = new HKCurrencyToggleListener(this);
}
