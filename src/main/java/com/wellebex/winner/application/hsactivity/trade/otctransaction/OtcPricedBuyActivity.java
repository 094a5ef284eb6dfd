/*
 * Priced-buy order screen, set up like the intention-buy screen but with its own listener classes
 * and dialog text. Setup hides the agreed-trade section, binds a soft keyboard to price, code,
 * amount and phone, and gives contacts a focus listener. onRiskRead shows the order summary for
 * confirmation. A status 10492 reply with error number "0" reports the entrust number and clears
 * the form; any other error number shows the server's error info.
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
 * 定价买入界面
 */

public class OtcPricedBuyActivity extends AbstractOtcTransActivity {

	/**
	 * Held in this class's own field; unlike the intention-buy screen, the inherited extraLayout
	 * is not assigned here.
	 */
	private LinearLayout agreedLayout;

	@Override
	public CharSequence getCustomeTitle() {
		return "定价买入";
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		agreedLayout = (LinearLayout) findViewById(R.id.agreed_layout);
		agreedLayout.setVisibility(View.GONE);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(OtcPricedBuyActivity.this,
				0);
		secondSoftKeyBoard.setScrollView(sv);

		secondSoftKeyBoard.addInput(priceInput);
		secondSoftKeyBoard.addInput(codeInput);
		secondSoftKeyBoard.addInput(amountInput);
		secondSoftKeyBoard.addInput(phoneInput);
		contactsInput.setOnFocusChangeListener(new OtcPricedBuyFocusListener(
				OtcPricedBuyActivity.this));
	}

	@Override
	protected final void handleMessage(ProtocolMessage msg) {
		byte[] data = msg.getPayload();
		// Only status 10492 is handled; any other status passes through the switch with no effect.
		switch (msg.getStatus()) {
		case 10492:
			QueryResult queryResult = new QueryResult(data);
			if ("0".equals(queryResult.getErrorNo())) {
				// Because setCancelable(false) comes last, back presses and outside taps do not
				// close the dialog; only OK does.
				new AlertDialog.Builder(this)
						.setCancelable(true)
						.setTitle("定价委托有成交义务")
						.setMessage(
								"可在委托查询中查询委托状态，若成功该笔委托将展示在行情中，有意向的客户将直接成交您的委托，可在成交查询中查询成交情况"+"\n"
										+ "委托成功！委托序号："
										+ queryResult.getString("entrust_no") + "。")
						.setCancelable(false)
						.setPositiveButton(android.R.string.ok,
								new PricedBuyConfirmDismissListener(this))
						.show();
				// The entrust number was read before this call, so clearing the inputs does not
				// change the text the dialog shows.
				clearInputs();
			} else {
				StringUtils.showAlert(this, "委托失败,错误信息：" + queryResult.getErrorInfo());
			}
			break;
		}
	}

	@Override
	public final void onRiskRead() {
		// Same six-line summary as the intention-buy screen, but the confirm listener is
		// OtcPricedBuyConfirmListener and the dismiss listener is PricedBuyDismissListener.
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
						.toString(), new OtcPricedBuyConfirmListener(
						OtcPricedBuyActivity.this),
				new PricedBuyDismissListener(this), information);
	}
}
