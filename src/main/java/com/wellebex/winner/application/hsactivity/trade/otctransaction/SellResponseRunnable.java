/*
 * Applies one sell-screen reply on the UI thread, choosing by status: a product name, the result
 * of an entrust, or the account number. A reply that carries error info, or a payload text other
 * than "0", only shows the error message. Any other status has no effect.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

final class SellResponseRunnable implements Runnable {

	final SellResponseHandler owner;
	final ProtocolMessage response;

	SellResponseRunnable(SellResponseHandler owner, ProtocolMessage response) {
		super();
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		if (response.getErrorInfo() == null
				&& "0".equals(response.getPayloadText())) {

			// 10400
			if (response.getStatus() == 10400) {
				ResponsePacket responsePacket = new ResponsePacket(
						response.getPayload());
				String prodName = responsePacket.getString("prod_name");
				owner.owner.prodNameView.setText(prodName);
				// Clearing hasPreset here means a later account reply does not request the quote
				// again.
				owner.owner.hasPreset = false;
			}

			// 10492
			else if (response.getStatus() == 10492) {
				QueryResult result = new QueryResult(response.getPayload());
				// isSuccess is compared as text; only "0" keeps the entrust number, clears the
				// inputs and shows the confirm dialog.
				if(!"0".equals(result.isSuccess())){
					StringUtils.showMessage(owner.owner.context, "委托失败,错误信息："
							+ result.getErrorInfo());
				}else{
					owner.owner.entrustNo = result.getString("entrust_no");
					TranOTCBaseSellActivity.clearInputs(owner.owner);
					owner.owner.showConfirmDialog();
				}
				
			}

			// 10450
			else if (response.getStatus() == 10450) {
				ResponsePacket responsePacket = new ResponsePacket(
						response.getPayload());

				owner.owner.secumAccount = responsePacket
						.getString("secum_account");

				// A preset product is quoted only once the account number has arrived.
				if (owner.owner.hasPreset) {
					owner.owner.requestProductQuote();
				}

			}
		} else {
			StringUtils.showMessage(owner.owner.context, "委托失败，错误信息："
					+ response.getErrorInfo());
		}
	}
}
