/*
 * Handles the reply to a friend-recommendation request. Only status 20453 is acted on: it shows a
 * toast with the phone number the activity recorded. Other statuses are ignored.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class RecommendMessageHandler extends ResponseHandler {
	final FriendRecommendActivity activity;

	RecommendMessageHandler(FriendRecommendActivity entrance) {
		activity = entrance;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage protocolMessage = (ProtocolMessage)msg.obj;
		if (20453 == protocolMessage.getStatus()) {
			activity.showToast("成功推荐好友" + activity.requestedPhoneNumber);
		}
	}

	@Override
	public final void onFinished() {
	}
}
