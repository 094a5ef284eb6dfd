/*
 * Handles each reply to OtcContractManager's requests, branching on the message status and writing
 * results into the manager's public fields. A failed account or e-contract check disables the
 * button and raises a warning dialog whose confirm button leads to OpenAccountDialogListener or
 * ShowContractListListener. A successful check reports through the manager's OtcTransCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class ContractResponseHandler extends ResponseHandler{
	final OtcContractManager owner;

	ContractResponseHandler(OtcContractManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Message msg) {

		ProtocolMessage message = (ProtocolMessage) msg.obj;
		BaseRequest responsePacket = new BaseRequest(message.getPayload());

		// 10450获取账户信息
		if (message.getStatus() == 10450) {

			owner.secumAccount = responsePacket.getString("secum_account");

			// No result rows means no OTC account; the warning is raised only while the button is
			// still enabled, and the button is disabled first.
			if (responsePacket.getRowCount() <= 0) { // 未开户
				owner.accountNotOpened = true;
				if (owner.button.isEnabled()) {
					owner.setButtonEnabled(false);
					owner.showWarningDialog(owner.activity, "您未开通OTC账户", owner.activity.getCustomeTitle() + owner.activity.productName
							+ "产品需要开通OTC账户,请前往营业厅开户！",
							"确定", new OpenAccountDialogListener(this));
				}
			} else {
				owner.accountNotOpened = false;
				owner.callback.onAccountReady();
			}
		}

		// Status 28384 answers the signing request sent by ContractSignListener.
		if (message.getStatus() == 28384) {
			owner.activity.showToast("签署成功！");
			owner.callback.onContractDone();
		}

		// 28385查询电子合同签署情况
		if (message.getStatus() == 28385) {
			BaseRequest packet = new BaseRequest(message.getPayload());
			owner.econtractStatus = packet.getString("econtract_status");

			// Only "2" counts as signed; any other value marks the contract unsigned and offers
			// the contract list.
			if (owner.econtractStatus.equals("2")) { // 已签署
				owner.callback.onContractDone();
			} else { // 未签署
				owner.econtractUnsigned = true;
				if (owner.button.isEnabled()) {
					owner.button.setEnabled(false);
					owner.showWarningDialog(owner.activity, "您未签署电子合同", owner.activity.getCustomeTitle() + owner.activity.productName + "产品需要签署电子合同", "前往签署合同", new ShowContractListListener(this));
				}
			}
		}

		if (message.getStatus() == 10600) {
			BaseRequest packet = new BaseRequest(message.getPayload());

			owner.riskMatchResult = packet.getString("risk_match_result");

			// A result of "2" sends the user to the activity's risk warning; any other value
			// counts as a match.
			if (owner.riskMatchResult.equals("2")) { // 匹配不成功
				owner.activity.showRiskWarning();
			} else {
				// 匹配成功
				owner.callback.onRiskChecked();
			}
		}
	}

	@Override
	public final void dispatchResponse(ProtocolMessage message) {
		// The button is re-enabled after each dispatched response, whatever its status.
		super.dispatchResponse(message);
		owner.setButtonEnabled(true);
	}

	@Override
	public void onFinished() {

	}
}
