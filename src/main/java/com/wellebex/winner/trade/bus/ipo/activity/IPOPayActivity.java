/*
 * Confirms giving up part of an allotted amount for one stock. Stock details arrive as intent
 * extras and are shown, and an estimated amount is computed as price times allotted quantity. The
 * static helpers take the activity and read its fields. showAbandonConfirmDialog builds the
 * confirmation from the displayed code, name and typed amount. submitAbandon sends an
 * AbandonLuckyRequest whose reply goes to responseListener. validateAmount checks the typed amount
 * through ValueChecker.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.net.protocol.data.packet.trade.ipo.AbandonLuckyRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.views.PurchaseAmountNumber;
import com.wellebex.winner.trades.R;

public class IPOPayActivity extends AbstractTradeActivity {
	TextView nameTextView;

	TextView codeTextView;

	private TextView priceTextView;

	private TextView payTextView;

	PurchaseAmountNumber amountInput;

	private TextView payButton;

	String stockCode;

	private String businessPrice;

	private String stockName;

	private String occurAmount;

	String exchangeType;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_newstock_confirm_pay);

		Intent intent = getIntent();
		// Without an intent, all five string fields stay null.
		if (intent != null) {
			stockCode = intent.getStringExtra("stock_code");
			exchangeType = intent.getStringExtra("exchange_type");
			stockName = intent.getStringExtra("stock_name");
			occurAmount = intent.getStringExtra("occur_amount");
			businessPrice = intent.getStringExtra("business_price");
		}

		((TextView) findViewById(R.id.amountTV)).setText("放弃数量");
		nameTextView = (TextView) findViewById(R.id.name_et);
		codeTextView = (TextView) findViewById(R.id.code_tv);
		priceTextView = (TextView) findViewById(R.id.price_tv);
		amountInput = (PurchaseAmountNumber) findViewById(R.id.purchase_amoount);
		payTextView = (TextView) findViewById(R.id.pay_tv);
		payButton = (TextView) findViewById(R.id.payButton);
		payButton.setOnClickListener(new IPOPayButtonClickListener(this));

		nameTextView.setText(stockName);
		codeTextView.setText(stockCode);
		priceTextView.setText(businessPrice);

		try {
			// Drops any fractional part, for example "500.00" becomes "500", so the hint and the
			// product below use a whole number.
			if (occurAmount.indexOf(".") >= 0) {
				occurAmount = occurAmount
						.substring(0, occurAmount.indexOf("."));
			}
			amountInput.setHint("当前中签数量" + occurAmount);
		} catch (NumberFormatException e) {

		}

		// Amount due is price times allotted amount, for example 10.5 × 500 = 5250.0, passed as a
		// string to formatMoney.
		double payPrice = Double.valueOf(businessPrice)
				* Double.valueOf(occurAmount);
		payTextView.setText(StringUtils
				.formatMoney(String.valueOf(payPrice)));
	}

	/**
	 * validate the amount
	 */
	public final boolean validateAmount() {
		String amount = amountInput.getAmountText().toString();

		// Any non-zero code from ValueChecker fails validation and is shown as a toast; zero
		// passes.
		int errorCode = ValueChecker.validateAmount(amount);
		boolean succeed = true;

		if (errorCode != 0) {
			succeed = false;
			showToast(errorCode);
		}

		return succeed;
	}

	/**
	 * 弹出放弃中签的确认框
	 */
	static void showAbandonConfirmDialog(IPOPayActivity activity) {
		// Values are read from the views, so the dialog reflects what is displayed and typed at
		// that moment.
		String code = activity.codeTextView.getText().toString();
		String name = activity.nameTextView.getText().toString();
		String amount = activity.amountInput.getAmountText().toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("放弃操作只能操作一次，确定放弃?");
		builder.setMessage("申购代码：" + code + "\n股票名称：" + name
				+ "\n放弃数量：" + amount);
		// Confirming hands off to cancelListener; declining uses the base activity's negative
		// listener.
		builder.setPositiveButton("是", activity.cancelListener);
		builder.setNegativeButton("否",
				activity.getNegativeButtonOnClickListener());
		builder.show();
	}

	/**
	 * 提交放弃中签请求
	 */
	static void submitAbandon(IPOPayActivity activity) {
		activity.showProgressDialog();
		// Subsystem number is 112 only for investor kind 3; any other kind, including kind 2, and
		// no session (treated as kind 1) give 103.
		int functionID = (AppContext.getInstance().getQuoteStore().getCurrentSession() != null
				? AppContext.getInstance().getQuoteStore().getCurrentSession()
						.getInvestorType().getKind() : 1) == 3 ? 112 : 103;
		AbandonLuckyRequest request = new AbandonLuckyRequest();
		request.setExchangeType(activity.exchangeType);
		request.setStockCode(activity.stockCode);
		// The amount sent is the typed text, not the allotted occurAmount from the intent.
		request.setAmount(activity.amountInput.getAmountText());
		request.setSubSystemNo(functionID);
		TradeRequests2.submitTradeRequest(request, activity.responseListener);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "放弃中签";
	}

	/**
	 * This is built as a field initializer, so it exists before onWellebexCreate runs.
	 */
	DialogInterface.OnClickListener cancelListener = new IPOPayConfirmDialogListener(
			this);

	/**
	 * Listen to response packet
	 */
	ResponseHandler responseListener = new IPOPayResponseHandler(this);
}
