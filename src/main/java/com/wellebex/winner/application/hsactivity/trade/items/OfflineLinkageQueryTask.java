/*
 * Runnable that applies a stock lookup reply to the handler's group. It shows the returned name,
 * then either reports the result to the group's listener or runs the failure path with a message.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.winner.helper.StringUtils;

final class OfflineLinkageQueryTask implements Runnable {
	final com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageHandler handler;
	final StockQueryRequest result;
	final String code;
	OfflineLinkageQueryTask(com.wellebex.winner.application.hsactivity.trade.items.OfflineLinkageHandler handler, StockQueryRequest result, String code) {
		this.handler = handler;
		this.result = result;
		this.code = code;
	}
	@Override
	public final void run() {
		// The name is written before the check, so on failure the field still shows whatever name
		// came back.
		handler.group.nameEdit.setText(result.getStockName());
		// An empty name or a blank code counts as not found. The failure runs postOfflineResult instead
		// of onResult.
		if (result.getStockName().trim().length() <= 0 || code.trim().length() <= 0) {
			OfflineLinkageViewGroup.postOfflineResult(handler.group, handler.group.listener);
			StringUtils.showMessage("无此证券代码");
			return;
		}
		if (null != handler.group.listener) {
			handler.group.listener.onResult(result);
		}
	}
}
