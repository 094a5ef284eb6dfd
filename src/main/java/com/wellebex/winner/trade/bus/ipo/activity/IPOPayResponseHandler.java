/*
 * Handles the reply to an IPO payment submission, and each path first hides the activity's
 * progress dialog. A reply with status 356 is parsed as an IpoRequest and shown as a success or
 * failure alert. A reply with any other status produces no alert. Server errors go through
 * handleError, which shows the error text only when it is not blank.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request.ipo.IpoRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class IPOPayResponseHandler extends ResponseHandler {
	final IPOPayActivity activity;

	IPOPayResponseHandler(IPOPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		activity.dismissProgressDialog();
		ProtocolMessage protocolmessage = (ProtocolMessage) message.obj;
		byte abyte0[] = protocolmessage.getPayload();
		// Other statuses fall through without any alert; the progress dialog has already been
		// dismissed above.
		if (protocolmessage.getStatus() == 356) {
			IpoRequest ipopay = new IpoRequest(abyte0);
			// Failure needs a non-zero, non-empty error number; anything
			// else, including an empty error number, is reported as success.
			if (!ipopay.getErrorNo().equals("0")
					&& !ipopay.getErrorNo().equals(""))
				StringUtils.showAlert(activity, (new StringBuilder()).append("委托失败,错误信息：").append(
						ipopay.getErrorInfo()).toString());
			else
				StringUtils.showAlert(activity, (new StringBuilder()).append("委托成功,发生金额：").append(
						ipopay.getOccurBalance()).append(",主动放弃数量:").append(
						ipopay.getIpoAccancelAmount()).append(",中签数量").append(
						ipopay.getIpoLuckyAmount()).append(",中签金额").append(
						ipopay.getLuckyBalance()).toString());
		}
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

	@Override
	protected final void handleError(ProtocolMessage protocolmessage) {
		// A null error text throws inside trim(). The catch logs it, and the progress dialog is
		// still dismissed below.
		try {
			if (protocolmessage.getErrorInfo().trim().length() != 0)
				StringUtils.showAlert(activity, protocolmessage.getErrorInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.dismissProgressDialog();
	}
}
