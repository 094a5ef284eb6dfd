/*
 * Drives the bank product subscription form. The view can be prefilled from the launching intent.
 * A changed code triggers a product query whose single-row reply fills name, date, formatted
 * yield, minimum share, risk level, e-contract fields and prodta_no. A funds action fetches the
 * available balance. onSubmit sends code, prodta_no and the mAmountLabel field as one subscribe
 * request, and a 10311 reply shows the serial number and resets the form.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.content.Intent;
import android.text.Selection;
import android.widget.EditText;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.EcontractProductRequest;
import com.wellebex.fund.request.query.EntrustBalanceRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class BankSubscription extends EntrustBusiness implements
		BusinessCallback {

	public BankSubscription(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		FundOTCEntrustView mainView = new FundOTCEntrustView(getContext());

		// The intent may carry a "finance_code" extra that prefills the code field.
		Intent intent = getEntrustPage().getIntent();
		if (intent != null) {
			String fcode = intent.getStringExtra("finance_code");
			mainView.getTextView(FieldName.code).setText(fcode);
			// The cursor is moved to the end of the prefilled code, so a code of six characters
			// puts it at position 6. This step is skipped when the extra is absent, and the cast
			// assumes the code view is an EditText.
			if (fcode != null) {
				EditText fvalue = (EditText) mainView
						.getTextView(FieldName.code);
				Selection.setSelection(fvalue.getText(), fcode.length());
			}
		}

		return mainView;
	}

	@Override
	public void onEntrustViewAction(int action) {
		// BankSubscriptionActionMap maps CODE_CHANGED to 2 and QUERY_FUNDS to 1. Any other action
		// reads 0 and does nothing.
		switch (BankSubscriptionActionMap.actionIndexes[action - 1]) {
		case 2:
			String code = getEntrustPage().getFieldText(FieldName.code);
			// As in BankRedeem, a product query is sent only at six or more characters, and
			// prodta_no is cleared until the reply refills it.
			if (code != null && code.length() >= 6) {
				TradeRequests2.queryEcontractProducts(code, getHandler());
				getEntrustPage().postFieldText(FieldName.prodta_no,
						(String) null);
			}
			break;
		case 1:
			// The balance query is sent with the argument "0", and its reply arrives as status
			// 405.
			TradeRequests2.queryMoneyBalance("0", getHandler());
			break;
		}
	}

	@Override
	public void handleEvent(ProtocolMessage notice) {
		if (notice.getStatus() == 10300) {
			/**
			 * 产品信息查询返回
			 */
			EcontractProductRequest reply = new EcontractProductRequest(
					notice.getPayload());
			// Only a reply with exactly one row fills the form, so an unknown code leaves the
			// earlier values untouched.
			if (reply.getRowCount() == 1) {
				getEntrustPage().postFieldText(FieldName.name,
						reply.getProdName());
				getEntrustPage().postFieldText(FieldName.date,
						reply.getProdEndDate());
				getEntrustPage().postFieldText(FieldName.yield,
						StringUtils.formatRatio(reply.getProdpreRatio()));
				getEntrustPage().postFieldText(FieldName.purchaseamountlable,
						reply.getMinShare2());
				getEntrustPage().postFieldText(FieldName.prodrisk_level,
						reply.getProdriskLevel());
				getEntrustPage().postFieldText(FieldName.econtract_flag,
						reply.getEcontractFlag());
				getEntrustPage().postFieldText(FieldName.econtract_content,
						reply.getEcontractContent());

				getEntrustPage().postFieldText(FieldName.prodta_no,
						reply.getProdtaNo());
			}
		} else if (notice.getStatus() == 405) {
			/**
			 * 可用余额查询
			 */
			AssetBalance reply = new AssetBalance(notice.getPayload());
			// The available funds field changes only when at least one balance row is returned.
			if (reply.getRowCount() > 0) {
				getEntrustPage().postFieldText(FieldName.available_funds,
						reply.getEnableBalance());
			}
		} else if (10311 == notice.getStatus()) {
			// A 10311 reply marks a successful subscription: its serial number is shown and the
			// form is reset.
			EntrustBalanceRequest request = new EntrustBalanceRequest(
					notice.getPayload());

			StringUtils.showMessage(getContext(), "委托成功，委托号：" + request.getSerialNo());

			getEntrustPage().refreshMainView();
		}
	}

	@Override
	public boolean checkEtcContract() {
		// Returns true, whereas BankRedeem returns false.
		return true;
	}

	@Override
	public String getEntrustConfirmMsg() {
		// The summary uses mAmountLabel, the same field onSubmit sends as the subscription amount.
		return getEntrustPage().buildSummary(new FieldName[]{FieldName.code, FieldName.name,
				FieldName.date, FieldName.yield, FieldName.mAmountLabel});
	}

	@Override
	public void onSubmit() {
		TradeRequests2.submitBankProdSubscribe(getEntrustPage().getFieldText(
				FieldName.code), getEntrustPage().getFieldText(
				FieldName.prodta_no), getEntrustPage().getFieldText(
				FieldName.mAmountLabel), getHandler());
	}

	@Override
	public ResponsePacket onListQuery() {
		// There is no list query, and the list parameter is empty.
		return null;
	}

	@Override
	public String getListParam() {
		return "";
	}
}
