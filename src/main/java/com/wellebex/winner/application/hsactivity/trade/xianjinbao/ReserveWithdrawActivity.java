/*
 * Handles cash reserve withdrawals. On creation it requests the withdrawal list and fund info, and
 * the add button's listener drives later requests. Every request sent here names the single
 * responseHandler, and submitWithdraw sends a ReserveWithdrawRequest for the current fundCode.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.message.ClientInfoResponse;
import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.api.core.message.packet.trade.cash.ReserveWithdrawRequest;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 用于现金宝资金保留提现
 * 
 * 
 */
public class ReserveWithdrawActivity extends AbstractTradeActivity {
	Spinner fundSpinner;
	ListView withdrawListView;
	String successMessage = "提交成功" ;
	/**
	 * Holds the id returned by the most recent list, date or withdrawal request; the fund info
	 * request sent during setup does not update it.
	 */
	protected int requestId;
	Handler responseHandler = new ReserveWithdrawHandler(this);
	TextView dayView;
	/**
	 * submitWithdraw reads it at call time, so it must be set before a withdrawal is submitted.
	 */
	public String fundCode;

	void submitWithdraw() {
		showProgressDialog();

		ReserveWithdrawRequest request = new ReserveWithdrawRequest();
		request.setFundCode(fundCode);

		requestId = TradeRequests2.sendCommandLogged(
				request, responseHandler, false);
	}

	@Override
	public void onWellebexCreate(Bundle outState) {
		setContentView(R.layout.trade_cash_reserve_withdraw);

		Button addButton = (Button) findViewById(R.id.btn_reservew_withdraw);
		withdrawListView = (ListView) findViewById(R.id.listView1);
		// The list request and the fund info request go out back to back, and each opens a
		// progress dialog first.
		loadWithdrawList();
		// 加载基金信息
		showProgressDialog();
		TradeRequests2.sendCommandLogged(
				new FundInfoResponse(), responseHandler, false);

		addButton
				.setOnClickListener(new ReserveWithdrawAddClickListener(this));
	}

	/**
	 * 查询可预约的取款日期(28413)，回包填入 fundSpinner
	 */
	final void prepareAddDialog() {
		showProgressDialog();
		requestId = TradeRequests2.sendCommandLogged(
				new BaseRequest(28413), responseHandler, false);
	}

	/**
	 * 加载提现列表
	 */
	final void loadWithdrawList() {
		showProgressDialog();

		ClientInfoResponse request = new ClientInfoResponse();

		requestId = TradeRequests2.sendCommandLogged(
				request, responseHandler, false);
	}
}
