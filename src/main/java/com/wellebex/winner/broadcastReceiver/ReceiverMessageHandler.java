/*
 * Handles replies to the config queries sent by BaseBroadcastReceiver. A priority-0 response with
 * status 1008 whose retry count equals either stored channel id shows a toast: the balanced
 * address is wrong and the connection failed after a network switch. Every other response is
 * ignored.
 */
package com.wellebex.winner.broadcastReceiver;

import android.os.Message;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class ReceiverMessageHandler extends ResponseHandler {
	final BaseBroadcastReceiver receiver;

	ReceiverMessageHandler(BaseBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onSuccess(Message msg) {
		if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage response = (ProtocolMessage)msg.obj;
			if(response.getPriority() == 0){
	            if(1008 == response.getStatus()){
	                // The retry count is compared with the ids that queryMacsConfig returned,
	                // which ties the reply to the ssl or net channel request; both matches show
	                // the same toast.
	                if(receiver.sslChannelId == response.getRetryCount()){
	                	response.getPayload();
	                	StringUtils.showToast(ConnectionManager.getInstance().getContext(), "均衡地址错误，网络切换，连接失败！");
	                }else if(receiver.netChannelId == response.getRetryCount()){
	                	response.getPayload();
	                	StringUtils.showToast(ConnectionManager.getInstance().getContext(), "均衡地址错误，网络切换，连接失败！");
	                }
	            }
			}
		}
	}

	@Override
	public final void onFinished() {

	}
}
