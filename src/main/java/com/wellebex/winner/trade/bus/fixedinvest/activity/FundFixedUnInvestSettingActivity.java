/*
 * Form for setting up a new fixed investment, or for changing an existing plan when fromActivity
 * is 1-21-54-2. SubmitClickListener validates the form, stores the entered values in this
 * activity's fields and requests the fund's business flag. onBusinessFlagResult hands a
 * business-flag result to RiskCheckRunnable on the UI thread. onBeforeSubmit passes a
 * SubmitCallback on directly or through FundEtcContractSigner, and the callback builds the confirm
 * dialog from the stored fields. submitEntrust sends the plan, with investMode choosing which
 * limit field goes with it.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.entrust.FundDetailRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSigner;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.fixedinvest.views.FundFixedInvestEntrustView;
import com.wellebex.winner.trades.R;

public class FundFixedUnInvestSettingActivity extends EntrustActivity {
	String fundCode;
	FundFixedInvestEntrustView investEntrustView;
	private ScrollView scrollView;
	Button okButton2;
	/**
	 * investAmount, startDate, deductDate, endDate, maxBalance and maxTimes are filled during
	 * validation and read back when the confirm dialog is built.
	 */
	String investAmount;
	FundDetailRequest productInfo; // 中间对象
	String startDate;
	String allotNo;
	String deductDate;
	String endDate;
	private String tag;
	String maxBalance;
	String maxTimes;
	String fromActivity;
	
	protected FundEtcContractSigner contractHelper;

	private View.OnClickListener okClickListener2 = new SubmitClickListener(this);
	/**
	 * Receives the trade replies and also runs SetEnabledRunnable for setProgressVisible.
	 */
	ResponseHandler handler = new EntrustResultHandler(this);

	/**
	 * Moves the business-flag result onto the UI thread for RiskCheckRunnable.
	 */
	void onBusinessFlagResult(BusinessFlagRequest result) {
		runOnUiThread(new RiskCheckRunnable(this, result));
	}

	/**
	 * Sends a business-flag request for the given code and flag; the reply goes to handler.
	 */
	void requestBusinessFlag(String code, String businessFlag) {
		BusinessFlagRequest request = new BusinessFlagRequest();
		request.setFundCode(code);
		request.setBusinessFlag(businessFlag);
		TradeRequests2.sendTradeRequest(request, handler);
	}

	// 开启确认界面
	void showEntrustConfirm(String fundName, String nav, String payDay, String amount,
			String start, String end, String balanceLimit, String timesLimit) {
		// investMode picks the single limit line shown: 0 for end date, 1 for amount cap, 2 for
		// count cap, and any other value shows none.
		int investMode = investEntrustView.investMode;

		StringBuilder sb = new StringBuilder();
		// The fund code shown comes from entrustView, not from investEntrustView or fundCode.
		sb.append("\t\t基金代码:"
						+ "\t\t"
						+ entrustView.getCode() + "\n\n")
				.append("\t\t基金名称:"
						+ "\t\t"
						+ fundName + "\n\n")
				.append("\t\t基金净值:"
						+ "\t\t"
						+ nav + "\n\n")
				.append("\t\t扣款日期:"
						+ "\t\t每月" + payDay + "日" + "\n\n")
				.append("\t\t申购金额:"
						+ "\t\t" + amount + "\n\n")
				.append("\t\t起始日期:"
						+ "\t\t"
						+ start + "\n\n");

		if (investMode == 0) {
			sb.append("\t\t结束日期:"
					+ "\t\t"
					+ end + "\n\n");
		} else if (investMode == 1) {
			sb.append("\t\t金额上限:"
					+ "\t\t"
					+ balanceLimit + "\n\n");
		} else if (investMode == 2) {
			sb.append("\t\t次数上限:"
					+ "\t\t"
					+ timesLimit + "\n\n");
		}

		// ReloadClickListener and CancelClickListener handle the dialog's two buttons.
		StringUtils.showConfirmDialog(
				this, "确认",
				sb.toString(),
				new ReloadClickListener(this),
				new CancelClickListener(this),"");
	}

	/**
	 * Copies the start and end dates from the form into startDate and endDate, and checks them
	 * only while the end-date row is visible (0 is View.VISIBLE). Dates are compared as whole
	 * numbers, so an end of 100 against a start of 100 is rejected because it is not later.
	 */
	boolean checkDates() {
		startDate = investEntrustView.startDateView.getText()
				.toString().trim();

		endDate = investEntrustView.endDateView.getText()
				.toString().trim();
		boolean validDate = true;
		if (investEntrustView.agencyEndDateLayout.getVisibility() == 0
				&& endDate.length() == 0) {
			showToast("结束日期不能为空");
			validDate = false;
		} else if (investEntrustView.agencyEndDateLayout.getVisibility() == 0
				&& startDate.trim().length() > 0
				&& endDate.trim().length() > 0) {
			int start = Integer.parseInt(startDate);
			if (Integer.parseInt(endDate) <= start) {
				showToast("结束日期不能早于起始日期！");
				validDate = false;
			}
		}
		return validDate;
	}

	void submitEntrust() {
		showProgressDialog();
		BaseRequest request;
		// 修改定投时带上协议号
		if ("1-21-54-2".equals(fromActivity)) {
			// Modifying uses function 7433 with the plan's allotno; a new plan uses 7432 and sends
			// no allotno.
			request = new BaseRequest(103, 7433);
			request.addParam("allotno", allotNo);
		} else {
			request = new BaseRequest(103, 7432);
		}
		int investMode = investEntrustView.investMode;
		request.addParam("fund_code", investEntrustView.getCode());
		// ration_type carries investMode as text, the same 0, 1 or 2 code that picks the limit
		// field below.
		request.addParam("ration_type", String.valueOf(investMode));
		request.addParam("nav", investEntrustView.navEdit.getText().toString().trim());
		request.addParam("balance", investEntrustView.balanceEdit.getText().toString().trim());
		request.addParam("start_date", investEntrustView.startDateView.getText().toString().trim());
		request.addParam("en_fund_date", investEntrustView.payDateEdit.getText().toString().trim());
		if (investMode == 0) {
			request.addParam("end_date", investEntrustView.endDateView.getText().toString().trim());
		} else if (investMode == 1) {
			request.addParam("max_ration_balance", investEntrustView.upLimitPriceEdit.getText().toString().trim());
		} else if (investMode == 2) {
			request.addParam("max_ration_times", investEntrustView.countLimitEdit.getText().toString().trim());
		}
		TradeRequests2.sendTradeRequest(request, handler);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The layout is set before super.onWellebexCreate is called.
		setContentView(R.layout.fund_fixed_uninvest_setting_activity);
		super.onWellebexCreate(savedInstanceState);
		// The extras differ by caller, so any of these fields may be null.
		tag = getIntent().getExtras().getString("TAG");
		fundCode = getIntent().getExtras().getString("fund_code");
		fromActivity = getIntent().getExtras().getString("fromActivity");
		allotNo = getIntent().getExtras().getString("allotno");

		scrollView = (ScrollView) findViewById(R.id.sv);
		investEntrustView = (FundFixedInvestEntrustView) findViewById(R.id.tradenormalentrustview);
		investEntrustView.setSource(fromActivity);
		investEntrustView.setCode(fundCode);

		okButton2 = (Button) findViewById(R.id.trade_ok_btn);

		okButton2.setOnClickListener(okClickListener2);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 1-21-54-2是修改定投，需要退回之前的值
		if ("1-21-54-2".equals(fromActivity)) {
			setCustomeTitle("修改定投设置");
			okButton2.setText("变约定投");

			// Runs on every resume, so these fields are written back from the intent each time the
			// screen returns to the front.
			investEntrustView.payDateEdit.setText(getIntent().getStringExtra(
					"en_fund_date"));

			investEntrustView.balanceEdit.setText(getIntent().getStringExtra(
					"balance"));

			// 判断是着是那种情形
			int flag = getIntent().getIntExtra("flag", 0);

			// flag both selects the spinner entry and decides which limit field is refilled below.
			investEntrustView.rationSpinner.setSelection(flag, true);
			if (flag == 0) {
				investEntrustView.endDateView.setText(getIntent().getStringExtra(
						"end_date"));
			} else if (flag == 1) {
				investEntrustView.upLimitPriceEdit.setText(getIntent()
						.getStringExtra("max_ration_balance"));
			} else if (flag == 2) {
				investEntrustView.countLimitEdit.setText(getIntent()
						.getStringExtra("max_ration_times"));
			}
		}
	}

	@Override
	protected final void onBeforeSubmit() {
		// The contract signer is created once and then reused, with the product reloaded on each
		// later submit. Signing here is skipped when the config value is "2", and the confirm
		// dialog opens at once.
		if(FundEtcContractSigner.checkSignRight(this, productInfo)){
			if (AppContext.getInstance().getConfig().getConfigValue("trade_etc_contract_sign_type").equals("2")) {
				new SubmitCallback(this).execute();
			} else if (contractHelper == null) {
				this.contractHelper = new FundEtcContractSigner(this,
						new SubmitCallback(this), productInfo);
			} else {
				contractHelper.loadContract(productInfo);
			}
		}
	}

	@Override
	public final void setProgressVisible(boolean visible) {
		// The enable change is posted through handler rather than done at once.
		handler.post(new SetEnabledRunnable(this, visible));
	}
}
