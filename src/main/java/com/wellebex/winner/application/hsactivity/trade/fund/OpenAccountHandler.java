/*
 * Handles replies for the fund open-account screen and writes the results into the activity's
 * fields and views. A failed reply shows its error as a toast. A successful one is dispatched by
 * status: 7417 fills the company spinner, 415 prefills client details, and 7418 reports the open
 * result.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request.ClientInfoRequest;
import com.wellebex.entrust.FundActionRequest;
import com.wellebex.entrust.FundCompanyRequest;
import com.wellebex.winner.network.NetworkManager;

final class OpenAccountHandler extends Handler {
	final FundOpenAccountActivity activity;

	OpenAccountHandler(FundOpenAccountActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages without a ProtocolMessage object are ignored and leave the progress dialog
		// showing.
		if (msg.obj instanceof ProtocolMessage) {
			activity.dismissProgressDialog();
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			byte[] payload = message.getPayload();
			if (NetworkManager.isSuccess(message)) {
				switch (message.getStatus()) {
				case 7417:
					activity.fundCompany = new FundCompanyRequest(payload);
					if (activity.fundCompany.getRowCount() != 0) {
						activity.fundCompany.clear();
						// The array is sized by the row count, and each moveToNext step fills one
						// slot, so three rows give three spinner entries.
						CharSequence[] itemSet = new CharSequence[activity.fundCompany.getRowCount()];
						int length = 0;
						while (activity.fundCompany.moveToNext()) {
							itemSet[length++] = activity.fundCompany.getExchangeName();
						}

						ArrayAdapter<CharSequence> mAdapter = new ArrayAdapter<CharSequence>(activity,
								android.R.layout.simple_spinner_item, itemSet);
						mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The adapter is built here, but SpinnerAdapterRunnable sets it on the
						// spinner from the UI thread.
						activity.runOnUiThread(new SpinnerAdapterRunnable(this, mAdapter));
					} else {
						activity.fundCompany = null;
					}
					break;
				case 415:
					activity.userInfo = new ClientInfoRequest(payload);
					// Details are used only for return code "0" with a data set and exactly one
					// row. Zero or several rows reset userInfo to null, and any other code shows
					// its error text.
					if (activity.userInfo.getReturnCode().equals("0") && activity.userInfo.getDataSetRef() != null) {
						activity.userInfo.clear();
						if (activity.userInfo.getRowCount() == 1) {
							final String firstText = activity.userInfo.getClientName();
							final String secondText = activity.userInfo.getIdNo();
							final String thirdText = activity.userInfo.getZipcode();
							final String fourthText = activity.userInfo.getMobileTelephone();
							final String fifthText = activity.userInfo.getPhonecode();
							activity.runOnUiThread(new FundInfoFillRunnable(this, firstText, secondText, thirdText,
									fourthText, fifthText));
						} else {
							activity.userInfo = null;
						}
					} else {
						activity.showToast(activity.userInfo.getErrorInfo());
					}
					break;
				case 7418:
					FundActionRequest request = new FundActionRequest(payload);
					if (request.getReturnCode().equals("0")) {
						activity.runOnUiThread(new FundOpenSuccessDialog(this));
					} else {
						// The error text is stored on the activity first, then ShowDialogTask is
						// posted to the UI thread.
						activity.WaringDialogMessage = request.getErrorInfo();
						activity.runOnUiThread(new ShowDialogTask(this));
					}
					break;
				default:
					break;
				}
			} else {
				activity.showToast(message.getErrorInfo());
			}
		}
	}

}
