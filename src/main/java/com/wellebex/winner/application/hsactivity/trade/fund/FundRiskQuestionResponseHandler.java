/*
 * Handles replies for the risk questionnaire by status. 28308 parses the questions and renders
 * them. 28307 stores the client's new risk level and name in the session and shows them in a
 * dialog. 7425 stores the level and name from that reply and shows a success toast. Other statuses
 * only close the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.entrust.BatchEntrustRiskRequest;
import com.wellebex.entrust.EntrustSafetyRequest;
import com.wellebex.sdk.common.business.packet.trade.fund.FundRiskQuestionPacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.ClientSession;

/**
 * 基金风险测评的回调处理
 * 
 */
final class FundRiskQuestionResponseHandler extends ResponseHandler {
	final FundRiskQuestionActivity activity;

	FundRiskQuestionResponseHandler(FundRiskQuestionActivity fundRiskQuestionActivity) {
		this.activity = fundRiskQuestionActivity;
	}

	@Override
	public final void onSuccess(Message msg){
		ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
		// Dismissed before the status check, so every successful reply closes the spinner,
		// including statuses no branch handles.
		activity.dismissProgressDialog();

		if (protocolMessage.getStatus() == 28308) {
			FundRiskQuestionPacket request = new FundRiskQuestionPacket(protocolMessage.getPayload());
			//渲染页面
			FundRiskQuestionActivity.parseQuestions(activity, request);
			activity.runOnUiThread(new FundRiskQuestionRefreshTask(this));
		} else if (protocolMessage.getStatus() == 28307) {
			BatchEntrustRiskRequest batchentrustriskRequest = new BatchEntrustRiskRequest(protocolMessage.getPayload());
			String riskLevelName = batchentrustriskRequest.getClientRisklevelName();
			String riskLevel = batchentrustriskRequest.getClientRisklevel();
			String resultMessage = "您的风险等级为" + riskLevelName;
			ClientSession clientsession = AppContext.getInstance().getQuoteStore().getClientSession();
			// Level and display name are written under separate keys side by side. The dialog text
			// is 您的风险等级为 followed by that name.
			clientsession.putExtraInfo("client_risklevel", riskLevel);
			clientsession.putExtraInfo("client_risklevel_name", riskLevelName);
			activity.runOnUiThread(new FundRiskQuestionResultDialog(this, resultMessage));
		} else if (protocolMessage.getStatus() == 7425) {
			// This branch takes level and name from fields of the reply by key, not from dedicated
			// getters.
			EntrustSafetyRequest entrustsafetyRequest = new EntrustSafetyRequest(protocolMessage.getPayload());
			ClientSession clientsession = AppContext.getInstance().getQuoteStore().getClientSession();
			clientsession.putExtraInfo("client_risklevel", entrustsafetyRequest.getValue("client_risklevel"));
			clientsession.putExtraInfo("client_risklevel_name", entrustsafetyRequest.getValue("client_risklevel_name"));
			activity.runOnUiThread(new FundRiskQuestionSuccessToast(this));
		}
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

	/**
	 * Only forwards to the base handler, so it behaves the same as not overriding.
	 */
	@Override
	protected final void handleError(ProtocolMessage errorResponse) {
		super.handleError(errorResponse);
	}

}
