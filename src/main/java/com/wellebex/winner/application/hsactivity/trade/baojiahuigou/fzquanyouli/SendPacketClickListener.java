/*
 * A dialog click handler that sends the business's request packet only when the agreement checkbox
 * given at construction is checked. When the box is unchecked, the click does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class SendPacketClickListener implements DialogInterface.OnClickListener {
	final BjhgAgencyEntrustBusiness business;
	final CheckBox checkBox;

	SendPacketClickListener(BjhgAgencyEntrustBusiness entrustBusiness, CheckBox agreementCheckBox) {
		business = entrustBusiness;
		checkBox = agreementCheckBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (checkBox.isChecked())
			business.sendPacket();// 发送请求包
	}
}
