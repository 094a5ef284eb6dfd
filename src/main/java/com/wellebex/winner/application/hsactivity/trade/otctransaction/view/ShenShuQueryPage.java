/*
 * Query page whose createRequest sends a 5003/10452 request. That status later makes
 * CancelConfirmListener use cancel type 10414, and CancelSuccessDialogListener calls createRequest
 * again to reload.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.views.tab.TabDataListener;

/**
 * otc申赎查询
 * 
 */
public class ShenShuQueryPage extends BaseOtcQueryPage {
	public ShenShuQueryPage(Context context, TabDataListener listener) {
		super(context, listener);
	}

	@Override
	protected final void createRequest() {
		request = new ResponsePacket(5003, 10452);
		sendRequest(request);
	}
}
