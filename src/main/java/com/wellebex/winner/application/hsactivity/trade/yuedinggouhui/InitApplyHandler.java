/*
 * Receives a network reply for the apply screen, keeps the ProtocolMessage, and posts an
 * UpdateApplyRunnable that passes it to InitApplyActivity.handleQueryResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class InitApplyHandler extends ResponseHandler
{
	final InitApplyActivity activity;
	ProtocolMessage response;

	InitApplyHandler(InitApplyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinished()
	{
	}

	@Override
	public final void onSuccess(Message message)
	{
		// Kept in a field because UpdateApplyRunnable reads it later, when it runs.
		this.response = ((ProtocolMessage)message.obj);
		post(new UpdateApplyRunnable(this));
	}
}
