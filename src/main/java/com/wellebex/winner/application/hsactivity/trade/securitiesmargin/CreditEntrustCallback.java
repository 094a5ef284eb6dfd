/*
 * Handles the server reply to a credit change submission. It hides the progress dialog and decodes
 * the payload as a BaseRequest. It then shows either the error text or a success message, and
 * clears the entered total amount only on success.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class CreditEntrustCallback extends ResponseHandler {

	CreditEntrustCallback(CreditChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message msg) {
		activity.dismissProgressDialog();
        ProtocolMessage mResponse = (ProtocolMessage) msg.obj;
        final byte[] messageBytes = mResponse.getPayload();
        int responseType = mResponse.getStatus();

        // Only status 28572 is acted on; any other status just closes the progress dialog and
        // shows nothing.
        if (responseType == 28572) {
            final BaseRequest rp = new BaseRequest(messageBytes);
            // An empty error-info string is treated as success; any other text is appended to the
            // failure message.
            if (!rp.getErrorInfo().equals("")) {
                StringUtils.showMessage(activity, "委托失败，错误信息：" + rp.getErrorInfo());
            } else {
                StringUtils.showMessage(activity, "委托成功");
                CreditChangeActivity.clearTotalAmount(activity);
            }
        }
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

	final CreditChangeActivity activity;

}
