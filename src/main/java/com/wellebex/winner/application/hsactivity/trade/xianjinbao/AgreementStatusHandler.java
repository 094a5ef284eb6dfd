/*
 * Handles trade replies for the agreement status screen, choosing by the status code of each
 * ProtocolMessage. Code 7470 copies the first fund record's fields into the activity and sets its
 * status spinner and pause-period widgets. Codes 7471 and 7476 only show a success toast. The
 * activity's progress dialog is dismissed on success and again when the request finishes.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Message;

import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class AgreementStatusHandler extends ResponseHandler {
	final AgreementStatusActivity activity;

	AgreementStatusHandler(AgreementStatusActivity activity) {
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
			FundInfoResponse findInfoResponse = new FundInfoResponse(payload);
			// When the reply has no record, no field or widget on the screen changes.
			if (findInfoResponse.hasNext()) {
				String pauseDate = findInfoResponse.getPauseExpiryDate();
				// entrust_no is read only for the sczq app type; other app types keep whatever
				// entrustNo already held.
				if ("sczq".equals(AppContext.getInstance().getAppType())) {
					activity.entrustNo = findInfoResponse.getString("entrust_no");
				}
				activity.productCode = findInfoResponse.getFundCode();
				String status = findInfoResponse.getOfcashStatus();
				activity.clientAccount = findInfoResponse.getFundAccount();
				activity.agreementType = findInfoResponse.getTransAccount();
				activity.agreementNo = findInfoResponse.getFundCompany();
				// A status that matches neither constant leaves the spinner on its current choice.
				if (status.equals(AgreementStatusActivity.normalStatus)) {
					activity.statusSpinner.setSelection(0);
				} else if (status.equals(AgreementStatusActivity.pausedStatus)) {
					activity.statusSpinner.setSelection(1);
				}
				
				// An empty pause date leaves both widgets alone. "0" checks the long-term box, and
				// any other number, such as "30", goes into the period field. The text must be
				// numeric, because parseInt throws on anything else.
				if (!StringUtils.isEmpty(pauseDate)) {
					if (Integer.parseInt(pauseDate) == 0) {
						activity.cb_changqiyouxiao.setChecked(true);
					} else {
						activity.et_qixian.setText(pauseDate);
					}
				}
			}

			break;
		// Both update replies get the same toast and change no fields.
		case 7471:
			StringUtils.showToast(activity.getResources().getString(R.string.success));
			
			break;
		case 7476:
			StringUtils.showToast(activity.getResources().getString(R.string.success));
			break;
		}
		activity.dismissProgressDialog();
	}

	// 相应结束
	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

}
