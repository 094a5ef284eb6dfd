/*
 * Entrust form that submits a CashCompactTransferRequest built from the code, amount, term and
 * type fields. The term spinner shows dateLabels, while submit sends the dateValues entry at the
 * same index. getListQueryPacket and getListParamKey give the base page its list request and key
 * name. Replies come through dispatchEvent, which passes each message to the base class first and
 * then reports the transfer result in a toast.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.api.comm.net.packet.biz.credit.CashCompactTransferRequest;
import com.wellebex.api.comm.net.packet.biz.credit.ClientExchangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionExchangeEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 约定购回 委托
 * 
 */
public class ConventionExchangeActivity extends WinnerTradeEntrustPage {
	/**
	 * dateLabels and dateValues are parallel arrays: the spinner shows a label and submit sends
	 * the value at the same index. Both must keep the same length and order.
	 */
	private static String[] dateLabels = { "3天", "7天", "14天", "28天", "182天" };
	private static String[] dateValues = { "3", "7", "14", "28", "182" };

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, dateLabels);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		setFieldAdapter(FieldName.date, arrayAdapter);
	}

	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new ConventionExchangeEntrustView(this);
	}

	@Override
	public final ResponsePacket getListQueryPacket() {
		return new ClientExchangeRequest();
	}

	@Override
	protected final String getListParamKey() {
		return "precompact_id";
	}

	@Override
	protected final String getConfirmMessage() {
		return "确认进行委托？";
	}

	@Override
	protected final void submit() {
		final CashCompactTransferRequest transferRequest = new CashCompactTransferRequest();
		transferRequest.setCashcompactId(getFieldText(FieldName.code));
		transferRequest.setTransAmount(getFieldText(FieldName.amount));
		// The selected index arrives as a string and picks the term. For example, index "2" sends
		// "14". An index outside 0 to 4 throws ArrayIndexOutOfBoundsException, and a non-numeric
		// one throws NumberFormatException.
		transferRequest.setRefTerm(dateValues[Integer.parseInt(getFieldSelectedIndex(FieldName.date))]);
		// The type field's selected index is sent as the transfer flag itself, so the order of
		// that spinner's entries defines the flag values.
		transferRequest.setTransFlag(getFieldSelectedIndex(FieldName.type));
		TradeRequests2.sendCommandNoForce(transferRequest, getEventHandler());
	}
	
	@Override
	protected final void dispatchEvent(ProtocolMessage message) {
		// super runs first, so the base page processes every message before the status check
		// below.
		super.dispatchEvent(message);
		// Only status 9020 (the conversion's own reply) is handled here; an empty or "0" error number
		// counts as success and shows the application id.
		if (message.getStatus() == 9020) {
			CashCompactTransferRequest transferRequest = new CashCompactTransferRequest(message.getPayload());
			if (StringUtils.isEmpty(transferRequest.getErrorNo()) ||  "0".equals(transferRequest.getErrorNo())) {
				StringUtils.showToast(this, "委托成功，申请编号：" + transferRequest.getRefpreapplyId());				
			} else {
				StringUtils.showToast(this, "委托失败。" + transferRequest.getErrorInfo());
			}
		}
	}
}
