/*
 * Response callback for RepurchaseBuchangView: on success it passes a ResponseEvent carried in the
 * message object to the view's static onBuchangResponse, and it does nothing on finish.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.os.Message;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.helper.ResponseHandler;

final class BuchangHandler extends ResponseHandler {

	final RepurchaseBuchangView view;

	BuchangHandler(RepurchaseBuchangView view) {
		this.view = view;
	}

	@Override
	public final void onFinished() {

	}

	@Override
	public final void onSuccess(Message msg) {
		Object o = msg.obj;
		// Any other payload, including null, is dropped without notice.
		if (o != null && o instanceof ResponseEvent) {
			ResponseEvent packet = (ResponseEvent) o;
			RepurchaseBuchangView.onBuchangResponse(view, packet);
		}
	}
}
