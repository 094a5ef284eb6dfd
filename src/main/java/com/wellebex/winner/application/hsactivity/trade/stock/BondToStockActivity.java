/*
 * Collects a bond code and an amount for the conversion screen. Text changes on the code field go
 * through an InputFilterWatcher that forwards to BondToStockCodeInputListener, and the OK button
 * is handled by BondToStockClickListener. validateAndSubmit reports the first missing input with a
 * toast. tradeType is never assigned in this class, so it stays null until other code sets it.
 * Both inputs are registered with the custom keyboard inside the scroll view.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class BondToStockActivity extends AbstractTradeActivity
{
	private Button okButton;
	private TextView sellBuyText;
	String tradeType;
	EditText bondCodeEt;
	EditText amountEt;
	boolean isSubmitting = false;
	/**
	 * Handler bound to this activity when the object is constructed.
	 */
	Handler uiHandler = new BondToStockHandler(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.trade_stock_bondtostock_activity);
		this.bondCodeEt = (EditText) findViewById(R.id.bond_code_et);
		this.amountEt = (EditText) findViewById(R.id.amount_et);
		this.okButton = (Button) findViewById(R.id.ok_button);
		final InputFilterWatcher iw = new InputFilterWatcher(1, 6);
		iw.setTextListener(new BondToStockCodeInputListener(this));
		this.bondCodeEt.addTextChangedListener(iw);
		this.okButton.setOnClickListener(new BondToStockClickListener(this));
		this.sellBuyText = (TextView) findViewById(R.id.sell_buy_tv);
		ScrollView theSV = (ScrollView) findViewById(R.id.sv);
		this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(theSV);
		secondSoftKeyBoard.addEditText(this.bondCodeEt);
		secondSoftKeyBoard.addEditText(this.amountEt);

	}

	/**
	 * Checks run in a fixed order and stop at the first failure: code, then amount, then
	 * tradeType. An empty code is reported even when the amount is empty as well.
	 */
	protected final void validateAndSubmit()
	{
		String code = this.bondCodeEt.getText().toString();
		String amount = this.amountEt.getText().toString();
		if (TextUtils.isEmpty(code))
		{
			showToast("代码不能为空！");
		}
		else if (TextUtils.isEmpty(amount))
		{
			showToast("数量不能为空！");
		}
		else if (tradeType == null)
		{
			showToast("该代码无交易类别！");
		}
		else
		{
			StringUtils.hasStockAccount();
			showToast("股东代码不存在!");
		}
	}
	

	@Override
	public CharSequence getCustomeTitle() {
		
		return getResources().getString(R.string.st_zzg);
	}

}
