/*
 * Heartbeat callback for XyMessageService. getTag builds the query string from the service's
 * telephone and clears lastContent. onNodes stores the first value as lastContent while the count
 * is at most 1. onNodesStopped shows a notification from the first two values when the count is
 * above 1. Only table[0] is read.
 */
package com.wellebex.winner.service;

import com.a.util.Table;
import com.a.c.b.heartbeat.FluxNodeHeartbeat;

final class XyMessageCallback extends FluxNodeHeartbeat {
	final XyMessageService xyMessageService;
	XyMessageCallback(XyMessageService service){
		xyMessageService = service;
	}

	@Override
	public final void onNodes(Table[] table) {
		XyMessageService.dumpRecordSet(table[0],"");
		// Because getTag clears lastContent, only the first qualifying onNodes call after a tag
		// request sets it.
		if (table[0].getCount() <= 1 && xyMessageService.lastContent.equals("")) {
			xyMessageService.lastContent = table[0].getValue(0);
		}
	}
	 
	@Override
	public final void onError(int code, String message) {
		
	}

	@Override
	public final String getTag() {
		xyMessageService.lastContent = "";
		return "tc_service=" + "260" + "&tc_mfuncno=" + "1"
					+ "&mobile=" + xyMessageService.telephone + "&tc_isunicode=2";
	}

	@Override
	public final void onNodesStopped(Table[] table) {
		XyMessageService.dumpRecordSet(table[0],"");
		if (table[0].getCount() > 1) {
			XyMessageService.showNotification(xyMessageService,table[0].getValue(0), table[0].getValue(1));
		}
	}
}
