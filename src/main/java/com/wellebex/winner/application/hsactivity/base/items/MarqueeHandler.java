/*
 * Handler that casts each Message's obj to a ProtocolMessage and passes it to the given
 * MarqueeView's marquee, dropping it while that marquee is null.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class MarqueeHandler extends Handler {
	private final MarqueeView marqueeView;

	MarqueeHandler(MarqueeView view) {
		marqueeView = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		if (marqueeView.marquee != null) {
			marqueeView.marquee.onDataReceived(message);
		}
	}
}
