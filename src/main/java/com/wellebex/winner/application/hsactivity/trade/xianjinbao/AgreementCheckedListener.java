/*
 * Hides the activity's deadlineRow while the checkbox is checked and shows it again when it is
 * unchecked, so the row's visibility follows every check change.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.view.View;
import android.widget.CompoundButton;

final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final AgreementStatusActivity activity;

	AgreementCheckedListener(AgreementStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// 选中

			activity. deadlineRow
					.setVisibility(View.GONE);
		} else {
			// 没选中
			activity. deadlineRow
					.setVisibility(View.VISIBLE);
		}
	}
}
