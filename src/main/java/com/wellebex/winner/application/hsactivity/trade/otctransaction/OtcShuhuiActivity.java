/*
 * Redemption screen on the shared OTC layout, with the amount section hidden so only shares,
 * product code and NAV remain. OK validates the shares, sends an account query and at once opens
 * the confirmation dialog. handleOtherMessage handles two replies: status 10413 reports the
 * redemption result, and status 10450 stores the returned securities account in secumAccount.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.network.RequestSender;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;

public class OtcShuhuiActivity extends AbstractOtcActivity {
	/**
	 * Filled in from the status 10450 reply; nothing shown here reads it.
	 */
	String secumAccount;
	@Override
	public int getWarningDialogTitle() {
		return R.string.ft_shuhui;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getText(R.string.ft_shuhui);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_otc_rengou_activity);
		super.onWellebexCreate(savedInstanceState);
		// 隐藏金额布局
		LinearLayout otcShengouLayout = (LinearLayout) findViewById(R.id.money);
		otcShengouLayout.setVisibility(View.GONE);
		findViewById(R.id.money_line).setVisibility(View.GONE);
		// The button is relabeled because this screen reuses the subscription layout.
		okButton.setText("赎回");

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyBoard = new MySoftKeyBoard(OtcShuhuiActivity.this,
				0);
		secondSoftKeyBoard.setScrollView(sv);

		// Shares, code and NAV use the soft keyboard; there is no amount field on this screen.
		secondSoftKeyBoard.addInput(redeemBalanceInput);
		secondSoftKeyBoard.addInput(codeInput);
		secondSoftKeyBoard.addInput(navInput);
	}

	@Override
	protected final void onOkClick(View v) {
		if (v.getId() == R.id.otc_ok_button && checkInput()) {
			// 查询证券账号，同时弹出赎回确认
			RequestSender.send(new ResponsePacket(5003, 10450), dataCallback);
			onRiskRead();
		}
	}

	@Override
	public final void onRiskRead() {
		// This screen never calls loadRiskInfo, so information is read from the app config on each
		// call.
		information = AppContext.getInstance().getConfig()
				.getValue("information");
		// The name and code come from nameView and codeInput rather than productName and
		// productCode, and the NAV comes from the nav field.
		StringUtils.showConfirmDialog(
				this,
				"赎回确认",
				new StringBuilder()
						.append("\t\t\t产品名称：")
						.append(nameView.getText())
						.append("\n\n")
						.append("\t\t\t产品代码：")
						.append(codeInput.getText())
						.append("\n\n").append("\t\t\t赎回份额：")
						.append(redeemBalanceInput.getText()).append("\n\n")
						.append("\t\t\t净值：").append(nav).append("\n\n")
						.toString(), new ShuhuiConfirmListener(this),
				new ShuhuiDismissListener(this), information);
	}

	@Override
	protected final void handleOtherMessage(ProtocolMessage msg) {
		final byte[] data = msg.getPayload();
		switch (msg.getStatus()) {
		case 10413:
			ResponsePacket queryResult = new ResponsePacket(data);
			String result;
			String errorNo = queryResult.getString("error_no");
			// An empty error number counts as success, the same as "0".
			if ("0".equals(errorNo) || StringUtils.isEmpty(errorNo)) {
				result = "基金赎回已提交,合同号:"
						+ queryResult.getString("allot_no");
				// The fields are reset one by one and focus returns to the code field; clearInputs
				// below runs as well.
				redeemBalanceInput.setText("");
				codeInput.setText("");
				nameView.setText("");
				navInput.setText("");
				codeInput.requestFocus();
			} else {
				result = queryResult.getErrorInfo();
				FileLogger.info("返回fid:10413", result);
				StringUtils.showAlert(OtcShuhuiActivity.this, result);
				// This break leaves the switch, so the failure path skips the success log and
				// alert below.
				break;
			}
			// On success only the contract-number text is logged; the user is shown the entrust
			// number instead.
			FileLogger.info("返回fid:10413", result);
			StringUtils.showAlert(OtcShuhuiActivity.this, "您的委托已成功提交！委托序号："
					+ queryResult.getString("entrust_no") + "。" + "请在委托查询中确认您的赎回结果");
			clearInputs();
			break;
			
		case 10450:
			// Reuses the variable declared in the 10413 case, since both cases share the switch
			// scope.
			queryResult = new ResponsePacket(data);
			secumAccount = queryResult.getString("secum_account");
			break;
		}
	}

	@Override
	protected final boolean checkInput() {
		// Same pattern as the purchase checks, but applied to the redemption shares: every check
		// runs, each dot-separated piece must be numeric, and any failure returns false.
		boolean isValid = true;
		if (codeInput.getText().toString().length() == 0) {
			showToast(R.string.codeisnull);
			isValid = false;
		}
		String balanceValue = redeemBalanceInput.getText().toString();
		if (balanceValue.length() == 0) {
			showToast("份额不能为空");
			isValid = false;
		}
		String[] items = balanceValue.split("\\.");
		for (int i = 0; i < items.length; i++) {
			if (!StringUtils.isNumeric(items[i])) {
				showToast("赎回份额错误");
				isValid = false;
			}
		}
		return isValid;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
