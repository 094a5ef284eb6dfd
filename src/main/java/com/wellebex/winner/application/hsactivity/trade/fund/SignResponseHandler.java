/*
 * Routes each server reply of the signing flow by the function ID of the ProtocolMessage in
 * message.obj, updating the signer's state and starting its next step. Account replies lead to the
 * open-account dialog or the appropriateness check. The e-contract status reply sets signStatus
 * and accountNotOpened, then branches on sign type. Agreement replies update the locally stored
 * rights before querying the status again, and contract-signing replies close the contract dialog
 * and run the callback. The risk-check and contract-list replies are handed to the UI thread, and
 * replies with any other ID are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.client.core.packet.push.PushBaseMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.ClientRightsResponse;
import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.entrust.EntrustSessionRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

final class SignResponseHandler extends ResponseHandler {
	final FundEtcContractSigner owner;

	SignResponseHandler(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final Message message) {
		final ProtocolMessage pMessage = (ProtocolMessage) message.obj;
		if (pMessage.getFunctionId() == 7414) {
			final EntrustSessionRequest sessionRequest = new EntrustSessionRequest(
					pMessage.getBody());
			// No rows means no account at the fund company yet, so the open-account dialog is
			// shown instead of the appropriateness check.
			if (sessionRequest.getRowCount() <= 0) {
				FileLogger.info("HS", "返回fid:" + pMessage.getFunctionId() + "未开户");
				FundEtcContractSigner.showOpenAccountDialog(this.owner);
			} else {
				this.owner.tradeHelper.checkAppropriateness(this.owner.tradeRequest);
			}
		} else if (pMessage.getFunctionId() == 7418) {
			// The account-open reply lets the flow go on to the appropriateness check at once.
			StringUtils.showToast("开户申请已提交！");
			this.owner.tradeHelper.checkAppropriateness(this.owner.tradeRequest);
		} else {
			// A reply with no rows is treated as status "0". Status "0" or "3" marks the contract
			// as unsigned; for example, status "2" leaves accountNotOpened false.
			if (pMessage.getFunctionId() == 7439) {
				final BaseRequest reqPacket = new BaseRequest(pMessage.getBody());
				if (reqPacket.getRowCount() > 0) {
					this.owner.accountNotOpened = false;
					this.owner.signStatus = reqPacket.getString("status");
					if (this.owner.signStatus.equals("0")
							|| this.owner.signStatus.equals("3")) {
						this.owner.accountNotOpened = true;
					}
				} else {
					this.owner.signStatus = "0";
					this.owner.accountNotOpened = true;
				}
				// Sign type "0" goes straight to the contract dialog or the callback. For other
				// types, an unsigned contract first gets a risk check. Its business flag is "20"
				// for FundRengouActivity and "22" for any other activity. A signed contract runs
				// the callback.
				if (this.owner.signType.equals("0")) {
					FundEtcContractSigner.showContractOrProceed(this.owner);
				} else if (this.owner.accountNotOpened) {
					final FundEtcContractSigner owner = this.owner;
					final String businessFlag = (this.owner.activity instanceof FundRengouActivity) ? "20"
							: "22";
					final String code = this.owner.fundCode;
					final String company = this.owner.fundCompany;
					final BusinessFlagRequest request = new BusinessFlagRequest();
					request.setFundCode(code);
					request.setFundCompany(company);
					request.setBusinessFlag(businessFlag);
					TradeRequests2.sendCommandNoForce(request, owner.responseHandler);
				} else if (this.owner.callback != null) {
					this.owner.callback.execute();
				}
			} else {
				if (pMessage.getFunctionId() == 207) {

					final ClientRightsResponse rightsResponse = new ClientRightsResponse(
							pMessage.getBody());
					// Any error number other than "0" shows the error text and stops the flow
					// here.
					if (!"0".equals(rightsResponse.getErrorNo())) {
						StringUtils.showMessage(this.owner.activity,
								"电子签名约定书签署失败,错误信息：" + rightsResponse.getErrorInfo());
					} else {
						StringUtils.showToast("电子签名约定书签署成功！");
						// On success, the sign button is disabled so the agreement is not sent
						// twice. The configured tag is appended to the cached client_rights so
						// later rights checks in this session find it.
						this.owner.agreementDialog.getPositiveButton().setEnabled(false);
						final String clientRights = (String) AppContext
								.getInstance().getQuoteStore()
								.getCurrentSession().getUserInfo().get("client_rights")
								+ AppContext
										.getInstance().getConfig()
										.getValue("etc_agreement_right_tag");
						AppContext.getInstance().getQuoteStore()
								.getCurrentSession().getUserInfo().put("client_rights", clientRights);
						this.owner.sendSignRequest();
					}
				} else if (pMessage.getFunctionId() == 7437) {
					// Both contract replies, 7437 and 7438, end the flow the same way and differ
					// only in the toast text.
					this.owner.contractDialog.dismiss();
					StringUtils.showToast("电子合同签署成功！");
					if (this.owner.callback != null) {
						this.owner.callback.execute();
					}
				} else if (pMessage.getFunctionId() == 7438) {
					this.owner.contractDialog.dismiss();
					StringUtils.showToast("电子合同补签成功！");
					if (this.owner.callback != null) {
						this.owner.callback.execute();
					}
				} else {
					// Parsed here and handed to postRiskCheckResult, which moves the dialog work
					// onto the UI thread.
					if (7423 == pMessage.getFunctionId()) {

						final BusinessFlagRequest riskCheck = new BusinessFlagRequest(
								pMessage.getBody());
						FundEtcContractSigner.postRiskCheckResult(this.owner, riskCheck);
					} else {
						if (pMessage.getFunctionId() == 729004) {

							final PushBaseMessage pushBaseMessage = new PushBaseMessage(
									pMessage.getBody());
							// Rebuild the contract list as "name|url;" entries
							this.owner.contractText = "";
							// Two rows ("A","u1") and ("B","u2") give "A|u1;B|u2;", the format
							// that showContractDialog splits on ";" and "|".
							for (int length = pushBaseMessage.getRowCount(), i = 0; i < length; ++i) {
								pushBaseMessage.setIndex(i);
								this.owner.contractText += pushBaseMessage
										.getString("contract_name");
								this.owner.contractText += "|";
								this.owner.contractText += pushBaseMessage
										.getString("contract_url");
								this.owner.contractText += ";";
							}
							// The dialog is rebuilt only while the activity is still alive.
							if (!this.owner.activity.isFinishing()) {
								this.owner.activity
										.runOnUiThread(new ContractRefreshRunnable(
												this));
							}
						} else {
							if (pMessage.getFunctionId() == 28498) {
								StringUtils.showToast("电子签名约定书签署成功！");
								// Storing "0" matches the tag signAgreement looks for under sign
								// type "1", so the agreement is not asked for again this session.
								AppContext.getInstance()
										.getQuoteStore().getCurrentSession()
										.getUserInfo().put("etcconvention_rights", "0");
								this.owner.sendSignRequest();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * No cleanup is needed after a reply.
	 */
	@Override
	public final void onFinished() {
	}
}
