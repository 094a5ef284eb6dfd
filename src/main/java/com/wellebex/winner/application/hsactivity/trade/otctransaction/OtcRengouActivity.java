/*
 * Subscription screen that reuses the shared OTC layout and shows only the amount and product code
 * inputs. Clicking OK validates the form and, only if it passes, loads the risk info. onRiskRead
 * then shows a confirmation summary, with confirm and dismiss listeners built from this activity.
 * A status 10411 reply clears the form and reports the entrust number, or shows the error info.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

public class OtcRengouActivity extends AbstractOtcActivity {

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.ft_rengou);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		
		// The layout is set and its labels changed before super.onWellebexCreate runs, so the
		// superclass setup already works on this layout with the amount wording applied.
		setContentView(R.layout.trade_otc_rengou_activity);
		
		
		((TextView)findViewById(R.id.otc_price_label)).setText("委托金额");
		((TextView)findViewById(R.id.danwei)).setText("元");
		super.onWellebexCreate(savedInstanceState);
		
		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(OtcRengouActivity.this,
				0);
		secondSoftKeyBoard.setScrollView(sv);
		// Only the amount and code fields use the soft keyboard here.
		secondSoftKeyBoard.addInput(balanceInput);
		secondSoftKeyBoard.addInput(codeInput);

		// 隐藏赎回份额布局
		LinearLayout ll = (LinearLayout) findViewById(R.id.redeem);
		ll.setVisibility(View.GONE);

		// 隐藏金额布局的分隔线
		findViewById(R.id.money_line).setVisibility(View.GONE);

		// 隐藏净值布局
		ll = (LinearLayout) findViewById(R.id.Nav);
		ll.setVisibility(View.GONE);

		findViewById(R.id.Nav_line).setVisibility(View.GONE);
	}

	@Override
	protected final void onOkClick(View v) {
		// Both conditions must hold: clicks from other views and failed validation never reach
		// loadRiskInfo.
		if (v.getId() == R.id.otc_ok_button && checkInput()) {
			loadRiskInfo();
		}
	}

	@Override
	public final void onRiskRead() {
		StringUtils
				.showConfirmDialog(this,
						"委托确认书\n确认以下数据前，请仔细核对产品帐号与产品代码是否匹配！",
						new StringBuilder()
								.append("\t\t\t产品名称：").append(productName)
								.append("\n\n")
								.append("\t\t\t产品代码：")
								.append(productCode)
								.append("\n\n").append("\t\t\t委托金额：")
								.append(balanceInput.getText()).append("\n\n")
								.toString(), new RengouRiskConfirmListener(
								this), new RengouDismissListener(this),
						information);
	}

	@Override
	protected final boolean checkInput() {
		// Every check runs even after an earlier one fails, so several toasts can appear at once;
		// the result is false if any check failed.
		boolean isValid = true;

		if (codeInput.getText().toString().length() == 0) {
			showToast(R.string.codeisnull);
			isValid = false;
		}

		String balanceValue = balanceInput.getText().toString();
		if (balanceValue.length() == 0) {
			showToast("金额不能为空");
			isValid = false;
		}
		// The amount is split on dots and each piece is tested. For example, "12.50" gives "12"
		// and "50", and "1.2.3" gives three pieces. Java's split drops trailing empty pieces, so
		// "12." gives only "12".
		String[] items = balanceValue.split("\\.");
		for (int i = 0; i < items.length; i++) {
			if (!StringUtils.isNumeric(items[i])) {
				showToast("委托金额错误");
				isValid = false;
			}
		}
		return isValid;
	}

	@Override
	protected final void handleOtherMessage(ProtocolMessage msg) {
		final byte[] data = msg.getPayload();
		switch (msg.getStatus()) {
		case 10411:
			QueryResult queryResult = new QueryResult(data);
			if ("0".equals(queryResult.getErrorNo())) {
				// The form is cleared before the alert is built; the entrust number comes from
				// queryResult, not from the inputs, so this order does not change the message.
				clearInputs();

				StringUtils.showAlert(
						OtcRengouActivity.this,
						"您的委托已成功提交！委托序号："
								+ queryResult.getString("entrust_no") + "。"
								+ "请在委托查询中确认您的认购结果");
			} else {
				StringUtils.showAlert(this, "委托失败,错误信息：" + queryResult.getErrorInfo());
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
