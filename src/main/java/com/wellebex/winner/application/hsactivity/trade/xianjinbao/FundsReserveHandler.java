/*
 * Handles replies for the reserve position screen by status code. Code 7470 fills the product
 * code, entrust number, available amount and expiry widgets from the first fund record. Code 28503
 * confirms a save, clears the reserve amount and reloads product info. The progress dialog is
 * dismissed on success and when the request finishes.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;

import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class FundsReserveHandler extends ResponseHandler {
	final FundsReservePositionSetActivity activity;

	FundsReserveHandler(FundsReservePositionSetActivity activity) {
		this.activity = activity;
	}

	// 相应成功
	@Override
	public final void onSuccess(final Message msg) {
		final ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
		int command = protocolMessage.getStatus();
		byte[] payload = protocolMessage.getPayload();
		activity.dismissProgressDialog();

		switch (command) {
		case 7470:
			FundInfoResponse fundInfoResponse = new FundInfoResponse(payload);
			if (fundInfoResponse.hasNext()) {
				activity.productCode = fundInfoResponse.getFundCode();
				// entrust_no is read here for every app type, not only sczq.
				activity.entrustNo = fundInfoResponse.getString("entrust_no");
				activity.availableAmountView.setText(fundInfoResponse
						.getOfcashBalance());
				// An empty expiry or "0" checks the long-term box; any other value, such as "90",
				// goes into the expiry box as is. The value must be numeric, because parseInt
				// throws otherwise.
				if (fundInfoResponse.getExpiryDate().equals("")
						|| Integer
								.parseInt(fundInfoResponse.getExpiryDate()) == 0) {
					activity.longTermCheckBox.setChecked(true);
				} else {
					activity.expiryEdit
							.setText(fundInfoResponse.getExpiryDate());
				}
			}
			break;
		case 28503:
			StringUtils.showToast(activity.getResources().getString(
					R.string.success));
			activity.reserveAmountView.setText("");
			// The amount field is cleared before the reload, so the screen no longer shows the
			// amount just saved.
			activity.loadProductInfo();
			break;
		}

	}

	// 相应结束
	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

}
