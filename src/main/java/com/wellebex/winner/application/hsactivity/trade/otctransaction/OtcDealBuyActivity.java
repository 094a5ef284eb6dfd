/*
 * Deal-buy screen built on the shared transaction form. It hides the contact and phone rows, binds
 * a soft keyboard to the price, code, amount and agreed-number inputs inside the scroll view, and
 * also requires an agreed number. After the risk read, onRiskRead shows a confirmation summary of
 * name, code, price, amount and agreed number. Reply 10492 then shows either an error or a success
 * dialog with the entrust number.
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
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class OtcDealBuyActivity extends AbstractOtcTransActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Must come first, because the base sets the layout these lookups depend on.
		super.onWellebexCreate(savedInstanceState);
		contactsLayout = (LinearLayout) findViewById(R.id.contacts_layout);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_number_layout);
		contactsLayout.setVisibility(View.GONE);
		phoneLayout.setVisibility(View.GONE);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The keyboard scrolls the ScrollView so that the four bound inputs stay visible while
		// typing.
		softKeyBoard = new MySoftKeyBoard(this, 0);// 实例键盘
		softKeyBoard.bindScrollView(sv);

		softKeyBoard.bindInput(priceInput);
		softKeyBoard.bindInput(codeInput);
		softKeyBoard.bindInput(amountInput);
		softKeyBoard.bindInput(agreedInput);
	}

	@Override
	protected final boolean checkInput() {
		// The base checks run first, so their toasts appear along with this one.
		boolean flag = super.checkInput();
		String data = agreedInput.getText().toString();
		if (data.length() == 0) {
			showToast("约定号不能为空");
			flag = false;
		}
		return flag;
	}

	@Override
	public final void onRiskRead() {
		StringUtils.showConfirmDialog(
				OtcDealBuyActivity.this,
				"委托确认书\n确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！",
				"\t\t\t产品名称：" + productName + "\n" + "\t\t\t产品代码：" + productCode
						+ "\n" + "\t\t\t委托金额：" + priceInput.getText()
						+ "\n" + "\t\t\t委托数量：" + amountInput.getText()
						+ "\n" + "\t\t\t成交约定号：" + agreedInput.getText() + "\n",
				new OtcDealBuyConfirmListener(this),
				new OtcDealBuyDismissListener(this), information);
	}

	@Override
	protected final void handleMessage(ProtocolMessage message) {
		byte[] data = message.getPayload();
		switch (message.getFunctionId()) {
		case 10492:
			QueryResult resultPack = new QueryResult(data);
			// Only a result code of "0" counts as success; any other value, null included, shows
			// the error info.
			if (!"0".equals(resultPack.getResultCode())) {
				StringUtils.showError(OtcDealBuyActivity.this,
						"委托失败,错误信息：" + resultPack.getErrorInfo());
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(this)
						.setCancelable(true)
						.setTitle("成交委托\n将与您约定的唯一对手成交").setMessage(
								"请在成交查询中查询成交情况\n委托成功！委托序号："
										+ resultPack.getString("entrust_no")
										+ "。");
				dialog.setCancelable(false).setPositiveButton(
						android.R.string.ok, new OtcDealBuyCloseListener(this))
						.show();

				// Cleared after the dialog is built, so the entrust number shown is unaffected.
				clearInputs();
			}
			break;
		default:
			// Other reply ids are ignored here.
			break;
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "成交买入";
	}

}
