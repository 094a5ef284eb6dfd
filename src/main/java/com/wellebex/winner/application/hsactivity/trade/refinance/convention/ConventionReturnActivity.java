/*
 * Entrust form whose code and amount fields are filled from the list query result: compact_id goes
 * into code and compact_balance into amount. Submitting sends those two field texts in a
 * RefPreApplyEntrustRequest. dispatchEvent turns a status-9016 reply into a success or failure
 * toast.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.api.comm.net.packet.biz.credit.ClientExchangeRequest;
import com.wellebex.api.comm.net.packet.biz.credit.RefPreApplyEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.ConventionReturnEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 约定购回 委托（按 compact_id）
 * 
 */
public class ConventionReturnActivity extends WinnerTradeEntrustPage {

	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new ConventionReturnEntrustView(this);
	}

	@Override
	public final ResponsePacket getListQueryPacket() {
		return new ClientExchangeRequest();
	}

	@Override
	public final void queryByCode(String matchingKey) {
		// matchingKey is ignored. The code field takes compact_id, not cashcompact_id as in
		// ConventionReferActivity.
		postFieldText(FieldName.code, getQueryResult().getString("compact_id"));
		postFieldText(FieldName.amount, getQueryResult().getString("compact_balance"));
	}

	@Override
	protected final String getConfirmMessage() {
		return "确认进行委托？";
	}

	@Override
	protected final void submit() {
		final RefPreApplyEntrustRequest entrustRequest = new RefPreApplyEntrustRequest();
		// The code field, filled from compact_id, is sent through setCashcompactId. The amount
		// goes out as whatever text the field holds at submit time.
		entrustRequest.setCashcompactId(getFieldText(FieldName.code));
		entrustRequest.setEntrustAmount(getFieldText(FieldName.amount));
		TradeRequests2.sendCommandNoForce(entrustRequest, getEventHandler());
	}

	@Override
	protected final void dispatchEvent(ProtocolMessage message) {
		// super runs first, so the base page processes every message before the status check
		// below.
		super.dispatchEvent(message);
		// Only the 9016 reply is read here. An empty or "0" error number counts as success and
		// shows the refpreapply id; any other value shows the error info.
		if (message.getStatus() == 9016) {
			RefPreApplyEntrustRequest entrustRequest = new RefPreApplyEntrustRequest(message.getPayload());
			if (StringUtils.isEmpty(entrustRequest.getErrorNo()) ||  "0".equals(entrustRequest.getErrorNo())) {
				StringUtils.showToast(this, "委托成功，申请编号：" + entrustRequest.getRefpreapplyId());				
			} else {
				StringUtils.showToast(this, "委托失败。" + entrustRequest.getErrorInfo());
			}
		}
	}
}
