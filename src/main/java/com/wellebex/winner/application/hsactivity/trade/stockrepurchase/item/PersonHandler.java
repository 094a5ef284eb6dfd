/*
 * Response callback for RepurchasePersonView that hands a ResponseEvent found in the message
 * object to the view's static onPersonResponse; other payloads and the finish event are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.os.Message;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.helper.ResponseHandler;

final class PersonHandler extends ResponseHandler {

	final RepurchasePersonView personView;

	PersonHandler(RepurchasePersonView personView) {
		this.personView = personView;
	}

	@Override
	public final void onFinished() {

	}

	@Override
	public final void onSuccess(Message msg) {
		Object o = msg.obj;
		if (o != null && o instanceof ResponseEvent) {
			ResponseEvent packet = (ResponseEvent) o;
			RepurchasePersonView.onPersonResponse(personView, packet);
		}
	}

}
