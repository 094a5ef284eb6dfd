/*
 * Handles every reply in the agreement check, branching on status. 407 carries shareholder
 * accounts, 415 carries customer info, 251 is the reply to the open-permission request, and 225 is
 * the reply to the follow-up request. hasStockA, accountResponse, dialog, productType and
 * fromConfirm on the host decide which callback or dialog follows. The usual order is 407, then
 * either 415 or the agreement dialog leading to 251 and then 225.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 协议检测处理器
 */
final class ProtocolHandler extends ResponseHandler {
	final ProtocolSignHelper host;
	ProtocolHandler(ProtocolSignHelper host){
		this.host = host;
	}
	@Override
	public final void dispatchResponse(ProtocolMessage message) {
		// Error replies appear as a non-cancelable alert with the error text. Its OK button only
		// closes it.
		new AlertDialog.Builder(host.activity).setTitle(R.string.dialog_title_waring_defalut)
				.setMessage(message.getErrorInfo()).setCancelable(false).setPositiveButton(android.R.string.ok, null)
				.show();
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage message = (ProtocolMessage)msg.obj;
		byte[] payload=message.getPayload();
		int status=message.getStatus();
		if (status==225) {
			// The payload is parsed into a BaseRequest only to read its account flag.
			BaseRequest request=new BaseRequest(payload);
			if ( TextUtils.isEmpty(request.getAccountFlag()) || request.getAccountFlag().equals("0")) {//未开通权益且有沪A则要展示泉友利
				if ( host.hasStockA) {
					host.callback.onShowAgreement();
				}
			}
		}else if (status==251) {
			// After 251 succeeds, request 225 is sent with account_data_char "O", the same letter
			// the 415 branch looks for, and a toast reports the opening.
			BaseRequest request=new BaseRequest(225);
			request.setParam("account_data_char", "O");
			TradeRequests2.sendCommandNoForce(request, host.responseHandler);
			StringUtils.showToast(host.activity, "已开通泉友利权限，次日生效");
		} else if (status == 415) {
			CustomerInfoRequest info = new CustomerInfoRequest(message.getPayload());
			String accData = info.getAccountData();
			// Product type "P" titles dialogs 泉购通, and any other type titles them 泉银通.
			String title = host.productType.equals("P")?"泉购通":"泉银通";
			// Account data that is empty or lacks "O" counts as not opened. After confirmAndQuery
			// this reports onAgreementAccepted; otherwise it shows a dialog whose button runs
			// OpenAccountListener.
			if (StringUtils.isEmpty(accData) || !accData.contains("O")) {
				if ( host.fromConfirm ) {
					host.callback.onAgreementAccepted();
				}else {
					AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
					builder.setTitle(title);
					builder.setMessage("没有泉友利权限!请先开通.");
					builder.setNegativeButton("确定", new OpenAccountListener(host));
					builder.setCancelable(false);
					builder.show();
				}
			}else {
				// The permission is already open. After confirmAndQuery this reports
				// onAlreadySigned; otherwise it shows the agreement.
				if ( host.fromConfirm ) {
					host.callback.onAlreadySigned();
				}else {
					host.callback.onShowAgreement();
				}
			}
		} else if (status == 407) {
			host.accountResponse = new ShareholderAccountRequest(message.getPayload());
			boolean hasShA = false;
			int rowCount = host.accountResponse.getRowCount();
			if (rowCount > 0) {
				for (int i = 0; i < rowCount; i++) {
					host.accountResponse.setRowIndex(i);
					// A row whose holder rights contain "k" counts. The scan stops at the first
					// such row, so accountResponse stays positioned on it. With no match it stays
					// on the last row, which AgreeConfirmListener then reads.
					if (host.accountResponse.getHolderRights().contains("k")) {
						hasShA = true;
						break;
					}
				}
				if (hasShA) {
					host.hasStockA=true;
					// The customer info reply returns through this handler as status 415.
					TradeRequests2.sendCommandNoForce(new CustomerInfoRequest(), host.responseHandler);
				}else {
					host.hasStockA=false;
					String title = host.productType.equals("P")?"泉购通":"泉银通";
					LayoutInflater inflater = (LayoutInflater) host.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout dialogContent = (LinearLayout) inflater.inflate(R.layout.bjhg_qly_dialog, null);
					TextView contentTV = (TextView) dialogContent.findViewById(R.id.bjhg_qly_content);
					// The dialog text is the local copy stored by ProtocolFileHandler, or an empty
					// string if it was never downloaded.
					contentTV.setText(ProtocolSignHelper.readFileContent("url_agency_business_protocol"));
					CheckBox agreeRiskCB = (CheckBox) dialogContent.findViewById(R.id.qly_check);
					agreeRiskCB.setOnCheckedChangeListener(new AgreeCheckListener(host));
					AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
					builder.setTitle(title);
					builder.setView(dialogContent);
					builder.setNegativeButton("取消", null);
					builder.setPositiveButton("确定", new AgreeConfirmListener(host, agreeRiskCB));
					builder.setCancelable(false);
					host.dialog=builder.create();
					host.dialog.show();
					// The button exists only after show, so this must follow it.
					// AgreeCheckListener enables the button again when the box is ticked.
					host.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
				}
			}else {
				// A reply with zero rows only shows a toast; no callback or dialog follows.
				StringUtils.showToast(host.activity, "没有沪A的股东账号");
			}
		}
	}
}
