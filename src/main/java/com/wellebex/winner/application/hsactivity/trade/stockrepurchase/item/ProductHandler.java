/*
 * Fills RepurchaseProductView's two product lists from query replies. Status 7785 replies are
 * wrapped in a ResponsePacket and routed by matching the packet's retry count against the request
 * ids stored by loadData, giving BaseProductAdapter rows for normalList and ProductDateAdapter
 * rows for personList. Each reply installs a new adapter and then sizes the list to its rows.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.os.Message;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class ProductHandler extends ResponseHandler {

	final RepurchaseProductView productView;

	ProductHandler(RepurchaseProductView productView) {
		this.productView = productView;
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		Object o = msg.obj;
		if (o != null && o instanceof ResponseEvent) {
			ResponseEvent packet = (ResponseEvent) o;

			// Replies with any other status are ignored.
			switch (packet.getStatus()) {
			case 7785:// 查产品
				ResponsePacket data = new ResponsePacket(packet.getPayload());
				// getRetryCount is compared with the ids returned by sendCommandNoForce; a reply
				// matching neither id changes no list.
				if (packet.getRetryCount() == productView.normalRequestId) {// 大众
					BaseProductAdapter normalAdapter = new BaseProductAdapter(
							productView.context);
					normalAdapter.setData(data);
					productView.normalList.setAdapter(normalAdapter);
					// Height is set after setAdapter so it is measured on the new rows.
					StringUtils.setListViewHeight(productView.normalList);
				} else if (packet.getRetryCount() == productView.personRequestId) {// 个人
					ProductDateAdapter personAdapter = new ProductDateAdapter(
							productView.context);
					personAdapter.setData(data);
					productView.personList.setAdapter(personAdapter);
					StringUtils.setListViewHeight(productView.personList);
				}

				break;
			}
		}
	}
}
