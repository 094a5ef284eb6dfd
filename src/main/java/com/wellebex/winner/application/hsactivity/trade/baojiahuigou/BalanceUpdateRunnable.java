/*
 * Copies the first row of a balance response into the activity's quota and usable-money views, or
 * shows a toast and a "--" placeholder when the response has no data set or no rows.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.net.packet.ResponsePacket;

final class BalanceUpdateRunnable implements Runnable {
	final XinKaiHuiGouActivity activity;
	final ResponsePacket response;

	BalanceUpdateRunnable(XinKaiHuiGouActivity activity, ResponsePacket response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.response.getDataSetRef() == null || this.response.getRowCount() == 0) {
			this.activity.showToast("无资金信息");
			this.activity.usableMoneyView.setText("--");
		} else if (this.response.getRowCount() > 0) {
			// Only row 0 is read; any further rows are ignored.
			this.response.setRowIndex(0);
			this.activity.enableQuotaView.setText(this.response.getString("enable_quota"));
			this.activity.usableMoneyView.setText(this.response.getString("enable_balance"));
		} else {
			this.activity.usableMoneyView.setText("--");
		}
	}
}
