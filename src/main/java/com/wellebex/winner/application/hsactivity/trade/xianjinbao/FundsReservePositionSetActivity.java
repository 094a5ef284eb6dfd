/*
 * Sets a reserve amount and expiry for the cash product. On creation it shows today's date as the
 * default expiry, wires the amount watcher, the long-term checkbox and the date field, then
 * requests product info through responseHandler. The set button checks that productCode is known
 * and that an amount and an expiry or long-term choice are present. It then builds a
 * FundExpiryRequest and shows a confirmation whose submit button hands that request to
 * ConfirmRequestListener. Dates picked in dialog 4 come back through FundsReserveDateListener.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.trade.message.FundExpiryRequest;
import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 资金保留仓位设置页面
 * 
 */
public class FundsReservePositionSetActivity extends AbstractTradeActivity
		implements View.OnClickListener {
	Handler responseHandler = new FundsReserveHandler(this);
	EditText expiryEdit;
	TextView reserveAmountView;
	TextView availableAmountView;
	/**
	 * productCode is never assigned in this class and stays null until set, and the set button
	 * refuses to submit while it is null.
	 */
	String productCode;
	String entrustNo;
	CheckBox longTermCheckBox;
	// 操作日期的格式是yyyyMMdd
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	@Override
	public void onWellebexCreate(Bundle saveBundle) {
		setContentView(R.layout.trade_cash_protect_funds_reserve_position_set_activity);
		availableAmountView = (TextView) findViewById(R.id.tv_xyzjbled);
		reserveAmountView = (TextView) findViewById(R.id.et_funds_reserve_position);
		// 设置监听事件

		reserveAmountView.addTextChangedListener(new AmountLengthWatcher(this));
		((Button) findViewById(R.id.btn_sheding)).setOnClickListener(this);

		// The expiry field gets no keyboard input type and a click listener, so it changes through
		// the date dialog; it starts as today's date in eight-digit yyyyMMdd form.
		expiryEdit = (EditText) findViewById(R.id.et_qixian);
		// 设置界面初始值，当前日期

		expiryEdit.setInputType(InputType.TYPE_NULL);
		expiryEdit.setOnClickListener(this);
		Calendar c = Calendar.getInstance();
		String currentDay = dateFormat.format(c.getTime());
		expiryEdit.setText(currentDay);

		longTermCheckBox = (CheckBox) findViewById(R.id.cb_changqiyouxiao);
		longTermCheckBox
				.setOnCheckedChangeListener(new FundsReserveCheckListener(this));

		// Product info is requested last, after all listeners are attached.
		loadProductInfo();

	}

	/**
	 * 加载产品信息接口
	 */
	final void loadProductInfo() {

		showProgressDialog();

		FundInfoResponse request = new FundInfoResponse();

		TradeRequests2.sendCommandLogged(request, responseHandler,
				false);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.et_qixian) {
			// inputEdit is not declared here; it is set to the clicked field before dialog 4
			// opens.
			inputEdit = (EditText) v;
			// 弹出日期选择框
			showDialog(4);
		} else if (id == R.id.btn_sheding) {
			if (productCode == null) {
				StringUtils.showMessageDialog(
						this, "未查到产品信息");
				return;
			}
			// Blocks when the amount is empty, or when long term is unchecked and the expiry text
			// is empty; a checked long-term box makes the expiry text irrelevant.
			if ((longTermCheckBox.isChecked() == false && expiryEdit.getText()
					.toString().equals(""))
					|| "".equals(reserveAmountView.getText().toString())) {
				StringUtils.showMessageDialog(
						this, "请设置期限和金额后在提交。");
			} else {
				FundExpiryRequest request = new FundExpiryRequest();
				request.setProductCode(productCode);
				// The expiry date is "0", long term, unless long term is unchecked; then it is
				// overwritten with the date.
				request.setExpiryDate("0");
				request.addParam("entrust_no", entrustNo);
				String message;
				// The long-term message puts a blank line between its two entries, while the dated
				// message does not.
				if (longTermCheckBox.isChecked()) {
					message = "期限：长期有效" + "\r\n"
							+ "\r\n" + "保留金额："
							+ reserveAmountView.getText().toString();
				} else {
					message = "期限：" + expiryEdit.getText().toString()
							+ "\r\n" + "保留金额："
							+ reserveAmountView.getText().toString();
					request.setExpiryDate(expiryEdit.getText().toString());
				}
				// The request is fully built before confirmation; ConfirmRequestListener receives
				// it for the submit button, and cancel only closes the dialog.
				request.setReserveAmount(reserveAmountView.getText().toString());

				new AlertDialog.Builder(this)
						.setTitle(this.getResources().getString(R.string.confirm_title))
						.setMessage(message)
						.setPositiveButton(this.getResources().getString(R.string.submit),
								new ConfirmRequestListener(this, request))
						.setNegativeButton(
								R.string.cancel_btn_text, null).create()
						.show();
			}

		}
	}

	@Override
	protected final DatePickerDialog.OnDateSetListener getDateSetListener() {

		return new FundsReserveDateListener(this);
	}

}
