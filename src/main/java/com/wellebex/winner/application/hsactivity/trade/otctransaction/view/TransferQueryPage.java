/*
 * Query page whose createRequest sends a 5003/10453 request; replies with that status make
 * CancelConfirmListener use cancel type 10493.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.views.tab.TabDataListener;

/**
 * otc份额转让
 * 
 */
public class TransferQueryPage extends BaseOtcQueryPage {
	public TransferQueryPage(Context context, TabDataListener listener) {
		super(context, listener);
	}

	@Override
	protected final void createRequest() {
		request = new ResponsePacket(5003, 10453);
		sendRequest(request);
	}
}
