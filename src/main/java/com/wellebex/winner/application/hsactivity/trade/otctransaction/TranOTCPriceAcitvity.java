/*
 * Priced-entrust sell screen built on TranOTCBaseSellActivity. On creation it wires the submit
 * button to PriceClickListener. requestEntrustNo sends the form as request 5003/10492 marked "OS0"
 * through sendRequest, and showConfirmDialog shows the resulting entrustNo.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.trades.R;

/**
 * 场外交易——定价委托
 * 
 */
public class TranOTCPriceAcitvity extends TranOTCBaseSellActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		submitButton.setOnClickListener(new PriceClickListener(this));
	}

	@Override
	public final void loadProduct() {
	}

	@Override
	public final void showConfirmDialog() {
		// Because setCancelable(false) comes last, it wins, so the dialog is closed through the OK
		// button and PriceDismissListener. entrustNo is read at the moment the message is built.
		new AlertDialog.Builder(this)
				.setCancelable(true)
				.setTitle("定价委托有成交义务")
				.setMessage(
						"可在委托查询中查询委托状态，若成功该笔委托将展示在行情中，有意向的客户将直接成交您的委托，可在成交查询中查询成交情况"
								+ "\n委托成功！委托序号：" + entrustNo + "。")
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok,
						new PriceDismissListener(this)).show();
	}

	public final void requestEntrustNo() {
		ResponsePacket request = new ResponsePacket(5003, 10492);
		request.setString("prod_prop", "OS0");
		request.setString("secum_account", secumAccount); // 股东账号
		request.setString("prod_code", codeInput.getText().toString()); // 产品代码
		request.setString("entrust_amount", numInput.getText().toString()); // 委托数量
		// Each field is the raw text of its input at call time, and empty inputs are sent as empty
		// strings.
		request.setString("entrust_price", priceInput.getText().toString()); // 委托价格
		request.setString("relation_name", prodNameView.getText().toString());
		request.setString("relation_tel", accountPhoneInput.getText().toString());

		sendRequest(request);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(
				R.string.sell_title_name_price);
	}
}
