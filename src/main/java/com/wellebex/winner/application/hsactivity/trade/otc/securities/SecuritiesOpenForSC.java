/*
 * Screen for opening a trading account. On create it may add a protocol link taken from the
 * otc_risk_protocol_content setting. It then sends four requests, all answered through
 * tradeCallback: the TA client list, product status, customer info for module 103, and the type
 * "o" agreement. The OK button either shows the confirm dialog straight away or first makes the
 * user accept the agreement. The client and ID fields that submitOpenAccount reads are
 * package-visible, and this class never assigns them itself.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.fund.request.AgreementExchangeOpRequest;
import com.wellebex.fund.request.AgreementExchangeRequest;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.fund.request.product.ProdholderKindRequest;
import com.wellebex.fund.request.product.ProdtaClientRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 交易账户开户
 *
 */
public class SecuritiesOpenForSC extends AbstractTradeActivity implements
		View.OnClickListener {

	/**
	 * The fields below are package-visible, so the listener and handler classes built with this
	 * activity can read and set them.
	 */
	boolean protocolAgreed = true;
	CheckBox protocolCheckBox;
	Button okButton;
	TextView agreementStatusView;
	String agreementNote = "";
	String riskInfo;
	String organFlag;
	private String presetTaNo;
	String clientName;
	String idNo;
	String clientAddress;
	String mobileNumber;
	String idAddress;
	String idKind;
	String prodtaNo;
	String phoneCode;
	private String signMode;
	String clientProdtaNo;

	private String protocolContent;

	private DialogInterface.OnClickListener confirmDialogListener = new SubmitOnConfirmListener(this);

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.securities_open_layout);
		protocolContent = AppContext.getInstance().getConfig()
				.getString("otc_risk_protocol_content");

		LinearLayout protocolLayout = (LinearLayout) findViewById(R.id.cash_register_protocol_linear);
		// 使用动态布局文件加载标题
		if (!StringUtils.isBlank(protocolContent)) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			LinearLayout layoutLine = (LinearLayout) inflater.inflate(
					R.layout.cash_register_protocol_layout, null);
			TextView protocolTextView = (TextView) layoutLine
					.findViewById(R.id.cash_register_protocol_tv);
			// split takes a regular expression, so the pipe is escaped. For example,
			// "Title|target" gives the link text "Title" and stores "target" as the view's tag.
			String[] protocolArray = protocolContent.split("\\|");
			protocolTextView.setText(protocolArray[0]);
			protocolTextView.setTag(protocolArray[1]);
			protocolTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			protocolTextView
					.setOnClickListener(new AgreementLinkClickListener(this,
							protocolArray[0]));
			protocolLayout.addView(layoutLine);
		}

		agreementStatusView = (TextView) findViewById(R.id.agreement_status);
		protocolCheckBox = (CheckBox) findViewById(R.id.cash_register_check);
		okButton = (Button) findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		TradeRequests2.sendCommandNoForce(new ProdtaClientRequest(),
				tradeCallback);
		ProdStatusRequest prodCodes = new ProdStatusRequest();
		// The product status query is narrowed to presetTaNo only when it is not null.
		if (presetTaNo != null)
			prodCodes.setProdCode(presetTaNo);
		TradeRequests2.sendCommandNoForce(prodCodes, tradeCallback);

		CustomerInfoRequest sign = new CustomerInfoRequest();
		// Module 103 is also set on the open request in submitOpenAccount.
		sign.setModuleId(103);
		TradeRequests2.sendCommandNoForce(sign, tradeCallback);


		// 获取协议
		AgreementExchangeRequest agreement = new AgreementExchangeRequest();
		agreement.setAgreementType("o");
		TradeRequests2.sendCommandNoForce(agreement, tradeCallback);
	}

	/**
	 * A field initializer runs during construction, before onWellebexCreate, so the handler
	 * already exists when the requests above are sent.
	 */
	ResponseHandler tradeCallback = new OpenAccountResponseHandler(this);

	@Override
	public CharSequence getCustomeTitle() {
		return "交易账户开户";
	}

	@Override
	public void onClick(View v) {
		if (R.id.ok_btn == v.getId()) {
			// "1".equals is null-safe: a null or other signMode goes through the agreement check.
			// Only "1" skips it.
			if ("1".equals(signMode)) {
				showConfirmDialog();
			} else {
				checkProtocolAndOpen();
			}
		}
	}

	final void checkProtocolAndOpen() {
		// A usable checkbox must be ticked first. If it is disabled or not clickable, the confirm
		// dialog opens directly.
		if (protocolCheckBox.isEnabled() && protocolCheckBox.isClickable()) {
			if (!protocolCheckBox.isChecked()) {
				showToast("请查看并同意协议书内容");
			} else {
				AgreementExchangeOpRequest agreement = new AgreementExchangeOpRequest();
				agreement.setAgreementType("o");
				agreement.setOpType("1");
				// This signs agreement type "o" with op type "1" instead of opening the account.
				// Any further step depends on how tradeCallback handles the reply.
				TradeRequests2.sendCommandNoForce(agreement, tradeCallback);
			}
		} else {
			showConfirmDialog();
		}
	}

	final void showConfirmDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setMessage("是否确定开户？");
		// Choosing 是 goes to SubmitOpenListener, built with this activity. Choosing 否 goes to
		// CancelDialogListener.
		dialog.setPositiveButton("是", new SubmitOpenListener(this));
		dialog.setNegativeButton("否", new CancelDialogListener(this));
		dialog.show();
	}

	// 提交开户申请
	static void submitOpenAccount(SecuritiesOpenForSC activity) {
		// Fixed values cover the account type, branch, settle style, money type and dividend flag.
		// The client fields are copied from the activity as they are.
		ProdholderKindRequest request = new ProdholderKindRequest();
		request.setModuleId(103);
		request.setParam("csfc_account_type", "0000");
		request.setParam("square_branch", "1");
		request.setParam("settle_style", "1");
		request.setParam("money_type", "0");
		request.setParam("client_name", activity.clientName);
		request.setParam("address", activity.clientAddress);
		request.setParam("id_no", activity.idNo);
		request.setParam("phone_code", activity.phoneCode);
		request.setParam("mobile_telephone", activity.mobileNumber);
		request.setParam("id_address", activity.idAddress);
		request.setParam("id_kind", activity.idKind);
		request.setParam("organ_flag", activity.organFlag);
		request.setParam("prodta_no", activity.prodtaNo);
		request.setParam("dividend_flag", "1");
		// The reply goes to the same tradeCallback as the screen's other requests.
		TradeRequests2.sendCommandLogged(request, activity.tradeCallback, false);
	}


}
