/*
 * Receives network replies to FundRiskChecker requests and routes them by status code; each reply
 * first dismisses the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class FundRiskHandler extends ResponseHandler {
	final FundRiskChecker checker;

	FundRiskHandler(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onSuccess(Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		checker.activity.dismissProgressDialog();
		if (7424 == message.getStatus()) {// 基金风险认定查询响应
			ResponsePacket resPacket = new ResponsePacket(message.getPayload());
			FundRiskChecker.applyRiskResponse(checker, resPacket);
		} else if (7423 == message.getStatus()) {// 基金业务适当性检查响应
			BusinessFlagRequest resPacket = new BusinessFlagRequest(message.getPayload());
			FundRiskChecker.showRiskResponseOnUi(checker, resPacket);
		}else if (7425 == message.getStatus()) { 
			// 风险等级设置的响应
			if(message.getPriority() == 0){
				// A priority of 0 counts as success; any other value goes to
				// RiskAlertDialogRunnable, whose OK button clears the cached risk state and
				// finishes the activity.
				checker.activity.showToast("设置成功.");
			}else{
				checker.activity.runOnUiThread(new RiskAlertDialogRunnable(this, message));
			}
		}
	}

	@Override
	public void dispatchResponse(ProtocolMessage msg) {// 基金业务适当性检查请求
		// This dispatch path ignores 7424 query replies entirely, shows 7423 replies the same way
		// onSuccess does, and passes other statuses to the base handler.
		checker.activity.dismissProgressDialog();
		if ((7424) != msg.getStatus()) {
			if (7423 == msg.getStatus()) {
				BusinessFlagRequest resPacket = new BusinessFlagRequest(msg.getPayload());
				FundRiskChecker.showRiskResponseOnUi(checker, resPacket);
			}else {
				super.dispatchResponse(msg);
			}
		}
	}

	/**
	 * Nothing to release after a request, since the progress dialog is already dismissed for each
	 * reply.
	 */
	@Override
	public void onFinished() {
	}

}
