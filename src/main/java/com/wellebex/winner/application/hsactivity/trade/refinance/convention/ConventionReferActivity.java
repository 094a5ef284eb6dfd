/*
 * Entrust form whose code and amount fields are filled from the list query result: cashcompact_id
 * goes into code and compact_balance into amount. Submitting sends those two field texts in a
 * CashCompactEntrustRequest. dispatchEvent turns a status-9015 reply into a success or failure
 * toast.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.api.comm.net.packet.biz.credit.CashCompactEntrustRequest;
import com.wellebex.api.comm.net.packet.biz.credit.ClientExchangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionReferEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 约定购回 委托（按 cashcompact_id）
 * 
 */
public class ConventionReferActivity extends WinnerTradeEntrustPage {

	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new ConventionReferEntrustView(this);
	}

	@Override
	public final ResponsePacket getListQueryPacket() {
		return new ClientExchangeRequest();
	}

	@Override
	public final void queryByCode(String matchingKey) {
		// matchingKey is ignored. Both values come from the row that getQueryResult returns.
		postFieldText(FieldName.code, getQueryResult().getString("cashcompact_id"));
		postFieldText(FieldName.amount, getQueryResult().getString("compact_balance"));
	}

	@Override
	protected final String getConfirmMessage() {
		return "确认进行委托？";
	}

	@Override
	protected final void submit() {
		final CashCompactEntrustRequest entrustRequest = new CashCompactEntrustRequest();
		// The current field texts are sent, so any edit the user made after the fill is what goes
		// out.
		entrustRequest.setCashcompactId(getFieldText(FieldName.code));
		entrustRequest.setEntrustAmount(getFieldText(FieldName.amount));
		TradeRequests2.sendCommandNoForce(entrustRequest, getEventHandler());
	}

	@Override
	protected final void dispatchEvent(ProtocolMessage message) {
		// super runs first, so the base page processes every message before the status check
		// below.
		super.dispatchEvent(message);
		// Only the 9015 reply is read here. An empty or "0" error number counts as success and
		// shows the refpreapply id; anything else shows the error info.
		if (message.getStatus() == 9015) {
			CashCompactEntrustRequest entrustRequest = new CashCompactEntrustRequest(message.getPayload());
			if (StringUtils.isEmpty(entrustRequest.getErrorNo()) ||  "0".equals(entrustRequest.getErrorNo())) {
				StringUtils.showToast(this, "委托成功，申请编号：" + entrustRequest.getRefpreapplyId());				
			} else {
				StringUtils.showToast(this, "委托失败。" + entrustRequest.getErrorInfo());
			}
		}
	}
}
