/*
 * Deal-entry version of the OTC sell form. It hides the phone row, reuses the contact-name field
 * for a deal agreement number, and wires the submit button to DealClickListener. loadProduct
 * prefills the form from an optional otc_product extra. submitDeal packs the form into a request
 * sent through sendRequest, and showConfirmDialog reports the stored entrustNo.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.items.OtcProductInfo;
import com.wellebex.winner.trades.R;

public class TranOTCDealActivity extends TranOTCBaseSellActivity
{

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		super.onWellebexCreate(savedInstanceState);
		// Runs after the base class has inflated the form, so the shared views already exist.
		accountPhoneLayout.setVisibility(View.GONE);

		accountNameLabel.setText("成交约定号");
		accountNameInput.setHint("请输入约定号");
		submitButton.setOnClickListener(new DealClickListener(this));
	}

	@Override
	public final void loadProduct()
	{
		OtcProductInfo info = (OtcProductInfo) getIntent().getSerializableExtra("otc_product");

		// Without the extra, the form stays empty and hasPreset stays false.
		if (info != null)
		{
			hasPreset = true;

			codeInput.setText(info.getProdCode());
			prodNameView.setText(info.getProdName());
			priceInput.setText(info.getMinShare2());
			numInput.setText(info.getMinShare());
			// 成交约定号
			accountNameInput.setText(info.getRedeemFee());
		}
	}

	@Override
	public final void showConfirmDialog()
	{
		// The later setCancelable(false) replaces the earlier true, so the dialog closes only
		// through the OK button and its DealDismissListener.
		new AlertDialog.Builder(this).setCancelable(true).setTitle("成交委托\n将与您约定的唯一对手成交")
				.setMessage("请在成交查询中查询成交情况\n委托成功！委托序号：" + entrustNo + "。").setCancelable(false).setPositiveButton(android.R.string.ok, new DealDismissListener(this))
				.show();
	}

	public final void submitDeal()
	{
		ResponsePacket request = new ResponsePacket(5003, 10492);
		// prod_prop is fixed. If secumAccount is still empty, sendRequest sends the entrust-number
		// query instead of this deal.
		request.setString("prod_prop", "1S0");
		request.setString("secum_account", secumAccount);
		request.setString("prod_code", codeInput.getText().toString());
		request.setString("entrust_amount", numInput.getText().toString());
		request.setString("entrust_price", priceInput.getText().toString());
		request.setString("inv_promise_no", accountNameInput.getText().toString());

		sendRequest(request);
	}

	@Override
	public CharSequence getCustomeTitle()
	{
		return getResources().getString(R.string.sell_title_name_deal);
	}
}
