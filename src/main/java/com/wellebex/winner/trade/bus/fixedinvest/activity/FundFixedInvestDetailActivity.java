/*
 * Shows one fixed-investment plan for a fund code and lets the user cancel or modify it. Each
 * resume sends two queries through FundInvestDetailHandler, which stores the replies in detailInfo
 * and investInfo and binds them to the quote and detail views. Cancel asks for confirmation first,
 * then cancel() sends a request built from investInfo. Modify closes this screen and opens the
 * setting screen with the plan's current values.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.fixedinvest.items.FundFixedInvestQuoteView;
import com.wellebex.winner.trade.bus.fixedinvest.items.FundInvestListItemDetailView;
import com.wellebex.winner.trades.R;

public class FundFixedInvestDetailActivity extends AbstractTradeActivity
		implements View.OnClickListener {

	/**
	 * One handler receives both queries and the cancel reply, and tells them apart by status.
	 */
	private ResponseHandler handler = new FundInvestDetailHandler(this);
	private String fundCode; // 输入的基金代码
	private int flag; // 期满设置 flag

	FundFixedInvestQuoteView quoteView;
	FundInvestListItemDetailView detailView;

	int position;//点击位置（用来确定是哪一比记录）

	QueryResult detailInfo;
	QueryResult investInfo;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.fund_fixed_invest_detail_activity);

		fundCode = getIntent().getExtras().getString("fund_code");
		position = getIntent().getExtras().getInt("position");

		quoteView = (FundFixedInvestQuoteView) findViewById(R.id.quote_view);
		detailView = (FundInvestListItemDetailView) findViewById(R.id.trade_detail_view);

		findViewById(R.id.cancel_btn).setOnClickListener(this);
		findViewById(R.id.modify_btn).setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The handler stores a status-7431 reply in investInfo and a status-7413 reply in
		// detailInfo, whatever the local request names say.
		BaseRequest detailsRequest = new BaseRequest(103, 7431);
		detailsRequest.addParam("request_num", "20");
		detailsRequest.addParam("fund_code", fundCode);
		TradeRequests2.sendRequest(detailsRequest, handler, true);

		QueryResult infoRequest = new QueryResult(103, 7413);
		infoRequest.setParam("request_num", "20");
		infoRequest.setParam("fund_code", fundCode);
		TradeRequests2.sendRequest(infoRequest, handler, true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_btn) {
			// detailInfo and investInfo are checked here. The cancel request itself reads investInfo.
			if (detailInfo == null || !(detailInfo.getRowCount() > 0) || investInfo == null) {
				showToast("没有对应的基金");
				return;
			}
			StringUtils.showConfirmDialog(this, "您确定要取消本基金定投吗？",
					"基金定投是兼具稳健和成长性的理财方式，取"
							+ "\t\t\t消后将不再继续自动申购。", "取消本基金定投",
					new CancelConfirmListener(this));

		} else if (id == R.id.modify_btn) {
			if (investInfo == null) {
				showToast("没有对应的基金");
				return;
			}
			// finish() only marks this screen to close, so the intent below is still built and
			// opened from it.
			finish();
			Intent intent = new Intent();
			intent.putExtra("fromActivity", "1-21-54-2");
			intent.putExtra("fund_code", fundCode);
			intent.putExtra("allotno", investInfo.getString("allotno")); // 定投协议 allotno
			intent.putExtra("en_fund_date", investInfo.getString("en_fund_date")); // 每月扣款日
			intent.putExtra("balance", investInfo.getString("balance")); // 定投金额
			// 判断是哪种情况
			String remark = investInfo.getString("remark");
			if (remark != null) {
				if (remark.contains("开始日期")) {

					intent.putExtra("end_date", investInfo.getString("end_date")); // 结束时间
					flag = 0;
				} else if (remark.contains("金额")) {
					intent.putExtra("max_ration_balance",
							investInfo.getString("max_ration_balance")); // 金额限制

					flag = 1;
				} else if (remark.contains("次数")) {
					intent.putExtra("max_ration_times",
							investInfo.getString("max_ration_times")); // 次数限制

					flag = 2;
				}
			}

			// flag is a field, so when remark is null or matches no keyword, the value from an
			// earlier click is sent, or 0 if there was none.
			intent.putExtra("flag", flag);
			ActivityNavigator.openActivity(this,
					"1-21-54-3", intent);
		}
	}

	/**
	 * Called by CancelConfirmListener after the user confirms, and relies on onClick having
	 * checked that investInfo is not null. The reply comes back to the handler as status 7434.
	 */
	final void cancel() {
		QueryResult query = new QueryResult(103, 7434);
		query.setParam("allotno", investInfo.getString("allotno"));
		query.setParam("fund_code", fundCode);
		TradeRequests2.sendTradeRequest(query, handler);
	}
}
