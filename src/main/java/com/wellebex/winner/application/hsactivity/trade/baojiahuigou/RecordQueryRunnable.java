/*
 * Saves a query response to the current trade session, passes it to loadPinZhongItems and then
 * posts a UI refresh; the session save happens before the items are loaded.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.net.packet.ResponsePacket;

final class RecordQueryRunnable implements Runnable {
	final XinKaiHuiGouActivity activity;
	final ResponsePacket response;

	RecordQueryRunnable(XinKaiHuiGouActivity activity, ResponsePacket response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		this.activity.getWinnerApplication().getTradeManager().getCurrentSession().savePacket(this.response);
		XinKaiHuiGouActivity.loadPinZhongItems(this.activity, this.response);
		this.activity.postUiRefresh();
	}
}
