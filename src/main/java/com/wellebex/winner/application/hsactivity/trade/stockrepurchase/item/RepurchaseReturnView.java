/*
 * Early-return entrust screen built on RepurchaseNormalView with its own layout; onInit binds the
 * display fields and the inherited add button. The total field doubles as the quota: setQuota
 * formats it and getQuota parses it back. Record loading is disabled by an empty loadRecords, and
 * onReset clears every field except enableMoneyTv.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

/**
 * 约定购回提前到期界面
 */
public class RepurchaseReturnView extends RepurchaseNormalView {
	private TextView enableMoneyTv;// 可用资金
	private TextView benjinTv;// 本金
	private TextView rateTv;// 利息/费用
	private TextView buchangTv;
	private TextView totalMoneyEt;// 购回总金额

	public RepurchaseReturnView(Context context) {
		super(context);
	}

	public RepurchaseReturnView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.repurchase_return_entrust_view;
	}

	@Override
	protected final void onInit() {
		enableMoneyTv = (TextView) findViewById(R.id.enable_money_tv);
		benjinTv = (TextView) findViewById(R.id.benjin_tv);
		rateTv = (TextView) findViewById(R.id.rate_tv);
		buchangTv = (TextView) findViewById(R.id.buchang_tv);
		totalMoneyEt = (TextView) findViewById(R.id.total_money_et);
		addButton = (Button) findViewById(R.id.add_btn);
	}

	@Override
	public final void loadRecords(int index) {
	}

	@Override
	public final double getQuota() {
		// Empty or non-numeric text yields 0.
		double quota = 0;

		try {
			quota = Double.parseDouble(totalMoneyEt.getText().toString());
		} catch (Exception e) {
		}

		return quota;
	}

	@Override
	public final void onReset() {
		totalMoneyEt.setText("");
		rateTv.setText("");
		benjinTv.setText("");
		buchangTv.setText("");
	}

	@Override
	public final void setQuota(String quota) {
		// An empty string is shown as is because Double.valueOf would throw on it; other values
		// get two decimals, so "1234.5" becomes "1234.50". A non-numeric string throws
		// NumberFormatException.
		if (quota.length() == 0) {
			totalMoneyEt.setText(quota);
		} else {
			DecimalFormat df = new DecimalFormat("0.00");
			totalMoneyEt.setText(df.format(Double.valueOf(quota)));
		}
	}

	public final void setEnableMoney(String enableMoney) {
		enableMoneyTv.setText(enableMoney);
	}

	public final void setBenjin(String benjin) {
		benjinTv.setText(benjin);
	}

	public final void setRate(String rate) {
		rateTv.setText(rate);
	}

	public final void setBuchang(String buchang) {
		buchangTv.setText(buchang);
	}
}
