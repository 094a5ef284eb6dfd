/*
 * Applies the trade lock time chosen from the settings list. It stores the interval in seconds,
 * refreshes the lock timer and updates the row's label.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;

final class TradeLockTimeListener implements DialogInterface.OnClickListener {

	final SettingSystemClickHandler owner;

	TradeLockTimeListener(SettingSystemClickHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The option text up to its first "分" is read as whole minutes, e.g. "5分钟" gives "5" and
		// 300 seconds. A prefix that is not an integer makes Integer.valueOf throw.
		String strDateTime = owner.owner.timeOptions[which].split(
				"分")[0];
		int timeInterval = Integer.valueOf(strDateTime) * 60;
		AppContext.getInstance().getConfig()
				.putValue("trade_timeinterval", String.valueOf(timeInterval));
		// The timer is refreshed only after the new interval has been saved.
		LockTimer.getInstance().refresh();
		// The row shows the full option text, not the parsed number.
		owner.owner.tradeLockItem
				.setValueText(owner.owner.timeOptions[which]);
		dialog.dismiss();
	}
}
