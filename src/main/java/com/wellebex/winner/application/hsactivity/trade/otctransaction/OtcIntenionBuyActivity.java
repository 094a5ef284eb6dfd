/*
 * Intention-buy order screen for the OTC trade flow. Setup hides the agreed-trade section and
 * attaches a soft keyboard to the price, code, amount and phone fields, while the contacts field
 * only gets a focus listener. When onRiskRead runs, a confirmation dialog summarizes the order. A
 * reply with status 10492 then either shows the entrust number and clears the form, or shows the
 * server's error info.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * 意向买入界面
 */

public class OtcIntenionBuyActivity extends AbstractOtcTransActivity {

	@Override
	public CharSequence getCustomeTitle() {
		return "意向买入";
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		extraLayout = (LinearLayout) findViewById(R.id.agreed_layout);
		// The view is kept in the inherited extraLayout field rather than a local, so the hidden
		// section stays reachable through that field.
		extraLayout.setVisibility(View.GONE);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(OtcIntenionBuyActivity.this,
				0);
		secondSoftKeyBoard.setScrollView(sv);

		secondSoftKeyBoard.addInput(priceInput);
		secondSoftKeyBoard.addInput(codeInput);
		secondSoftKeyBoard.addInput(amountInput);
		secondSoftKeyBoard.addInput(phoneInput);
		// Contacts is not added to the soft keyboard, which covers only the four fields above; its
		// focus handling comes from this listener instead.
		contactsInput.setOnFocusChangeListener(new OtcIntentionBuyFocusListener(
				OtcIntenionBuyActivity.this));
	}

	@Override
	protected final void handleMessage(ProtocolMessage msg) {
		byte[] data = msg.getPayload();
		switch (msg.getStatus()) {
		case 10492:
			QueryResult queryResult = new QueryResult(data);
			if ("0".equals(queryResult.getErrorNo())) {
				// The later setCancelable(false) overrides the first call, so this dialog closes
				// only through OK, whose listener receives this activity.
				new AlertDialog.Builder(this).setCancelable(true)
						.setTitle("意向委托无成交义务")
						.setMessage(
								"可在委托查询中查询委托状态，若成功该笔委托将展示在行情中"+"\n"
										+ " 委托成功！委托序号："
										+ queryResult.getString("entrust_no") + "。")
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new OtcIntentionBuyCloseListener(this)).show();
				// show() returns at once, so the form is cleared while the dialog is still up; the
				// entrust number was already copied into the message text.
				clearInputs();
			} else {
				StringUtils.showAlert(this, "委托失败,错误信息：" + queryResult.getErrorInfo());
			}
			break;
		}
	}

	@Override
	public final void onRiskRead() {
		// The summary is built from the raw input text, so empty fields appear as blank values;
		// productName, productCode and information come from the superclass.
		StringUtils.showConfirmDialog(
				this,
				"委托确认书\n确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！",
				new StringBuilder()
						.append("\t\t\t产品名称：")
						.append(productName)
						.append("\n")
						.append("\t\t\t产品代码：")
						.append(productCode)
						.append("\n")
						.append("\t\t\t委托金额：")
						.append(priceInput.getText())
						.append("\n")
						.append("\t\t\t委托数量：")
						.append(amountInput.getText())
						.append("\n")
						.append("\t\t\t联系人：")
						.append(contactsInput.getText())
						.append("\n")
						.append("\t\t\t联系方式：")
						.append(phoneInput.getText())
						.append("\n")
						.toString(), new OtcIntentionBuyConfirmListener(this),
				new OtcIntentionBuyDismissListener(this), information);
	}
}
