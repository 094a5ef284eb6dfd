/*
 * Routes XinKaiHuiGouActivity's replies by status: 7700 goes to handleEntrustPacket, 7701 to
 * postQueryResult, 7702 shows the entrust number and refreshes the UI, and 28427 picks the rate
 * band that matches the typed amount. Other statuses are ignored; the progress dialog is dismissed
 * on success and again in onFinished.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.entrust.EntrustPostponeRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class EntrustResultHandler extends ResponseHandler {
	final XinKaiHuiGouActivity activity;

	EntrustResultHandler(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message m) {
		this.activity.dismissProgressDialog();
		ProtocolMessage response = (ProtocolMessage) m.obj;
		String ss;
		if (7700 == response.getStatus()) {
			ResponsePacket packet = new ResponsePacket(response.getPayload());
			this.activity.handleEntrustPacket(packet);
		} else if (7701 == response.getStatus()) {
			ResponsePacket packet2 = new ResponsePacket(response.getPayload());
			XinKaiHuiGouActivity.postQueryResult(this.activity, packet2);
		} else if (7702 == response.getStatus()) {
			ss = new EntrustPostponeRequest(response.getPayload()).getEntrustNo();
			// Without an entrust number the toast still reports success.
			if (ss != null) {
				ss = "委托成功！\r\n委托编号：" + ss;
			} else {
				ss = "委托成功！\r\n";
			}
			this.activity.showToast(ss);
			this.activity.postUiRefresh();
		} else if (28427 == response.getStatus()) {
			ResponsePacket packet3 = new ResponsePacket(response.getPayload());
			// Rows from index 2 on hold the balance ranges and their rates
			if (packet3.getRowCount() > 2) {
				for (int i = 2; i < packet3.getRowCount(); i++) {
					packet3.setRowIndex(i);
					ss = packet3.getString("low_balance");
					String maxBalance = packet3.getString("high_balance");
					String value = packet3.getString("expire_year_rate");
					// The amount is re-read for each row and must be a whole number, so input such
					// as "1000.5" throws and is caught.
					String entrustBalance = this.activity.amountEdit.getText().toString();
					try {
						int entrustAmount = Integer.parseInt(entrustBalance);
						// Bounds are inclusive; an amount of 5000 with low 1000 and high 10000
						// sets that row's rate. If several bands match, the last one wins because
						// the loop does not stop early.
						if (((double) entrustAmount) >= Double.parseDouble(ss) && ((double) entrustAmount) <= Double.parseDouble(maxBalance)) {
							this.activity.pinZhongItems[this.activity.selectedIndex].setMarket(value);
							this.activity.deadlineRateView.setText(value);
						}
					} catch (Exception e) {
						// A bad amount or bound only skips that row.
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public final void onFinished() {
		this.activity.dismissProgressDialog();
	}
}
