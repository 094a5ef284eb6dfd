/*
 * Shows a trading account's available funds and entrustable quantities, fetched by
 * requestEnableEntrust. The request picks a query type from the current account's investor kind,
 * then sends one quantity query, tagged with stockCode when one is set, and one funds query. Both
 * replies go to the same EnableEntrustHandler, which is built around this view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.EnableEntrustCallback;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class TradeEnableEntrustView extends FrameLayout implements EnableEntrustCallback {

	protected TextView enableMoneyView, saEnableView, haEnableView;
	protected String stockCode = null;
	/**
	 * 委托业务时获取可委托数量
	 */
	protected Handler handler = new EnableEntrustHandler(this);

	public TradeEnableEntrustView(Context context) {
		super(context);
		initViews(context);
	}

	public TradeEnableEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TradeEnableEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.trade_enable_entrust_view_layout, this);
		enableMoneyView = (TextView) findViewById(R.id.enable_money);
		haEnableView = (TextView) findViewById(R.id.ha_enable);
		saEnableView = (TextView) findViewById(R.id.sa_enable);
	}

	@Override
	public final boolean requestEnableEntrust() {
		// type starts at 103 and stockType at 1, so with no current account or an investor kind
		// outside 2 to 4 the queries use 103; e.g. kind 2 gives 111, kind 3 gives 112, kind 4
		// gives 18.
		int type = 103;
		int stockType = 1;
		// The current account is looked up twice, so it can change between the null check and the
		// read.
		if (AppContext.getInstance().getQuoteStore().getCurrentAccount() != null) {
			stockType = AppContext.getInstance().getQuoteStore().getCurrentAccount().getInvestorType().getKind();
		}
		// 按当前股票的类别选择查询类型
		if (stockType == 3) {
			type = 112;
		} else if (stockType == 2) {
			type = 111;
		} else if (stockType == 4) {
			type = 18;
		}
		QueryResult reader = new QueryResult(type, 28525);
		// A non-blank stockCode tags the quantity request with that code; a null or blank one
		// sends it untagged.
		if (!StringUtils.isBlank(this.stockCode))
			TradeRequests2.sendRequestLoggedTagged(reader, handler, false, this.stockCode);
		else
			TradeRequests2.sendRequestLogged(reader, handler, false);
		QueryResult readerMoney = new QueryResult(type, 405);
		// The funds query uses the same type and is always sent, and the method returns true
		// unconditionally.
		TradeRequests2.sendRequestLogged(readerMoney, handler, false);
		return true;
	}

	@Override
	public final void show() {
		// Only makes the view visible; no query is started here.
		setVisibility(View.VISIBLE);
	}
}
