/*
 * Handles the server reply to a company-action declaration and turns the declare button back on,
 * since the submit step disabled it. A reply with status 282 is read as a report result, and its
 * request id is shown in a one-button dialog whose confirm button clears the form. A reply with
 * status 124 goes to a CompanyRefreshTask, which runs on the activity's UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.HkdcReportRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class CompanyActionCallback extends ResponseHandler {
		final HKCompanyActionDeclarationActivity activity;
		
		CompanyActionCallback(HKCompanyActionDeclarationActivity cad)
		{
			activity=cad;
		}

		@Override
		public final void onSuccess(Message msg) {
			activity.declareButton.setEnabled(true);
			ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
			if (282 == protocolMessage.getStatus()) {
				HkdcReportRequest response = new HkdcReportRequest(protocolMessage.getPayload());
				activity.showConfirmDialog("提示", "公司行为申报成功,请求号为:"+response.getRequestId(), new CompanyResultDialogListener(this), false);
			}
			else if (124==protocolMessage.getStatus())
			{
				new QueryResult(protocolMessage.getPayload());
				// The task receives the raw protocol message, not the QueryResult built on the
				// line above.
				activity.runOnUiThread(new CompanyRefreshTask(activity,protocolMessage));
			}
		}
		
		@Override
		public final void onFinished() {
			// The button is also re-enabled through this hook, which does not depend on the reply
			// status.
			activity.declareButton.setEnabled(true);
		}

	}
