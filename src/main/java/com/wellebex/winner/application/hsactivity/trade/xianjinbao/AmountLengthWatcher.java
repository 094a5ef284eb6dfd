/*
 * Caps the watched text at 14 characters, and only afterTextChanged does any work.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.helper.StringUtils;

final class AmountLengthWatcher implements TextWatcher {
	final FundsReservePositionSetActivity activity;

	AmountLengthWatcher(FundsReservePositionSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Deleting edits the Editable, which calls afterTextChanged again, so a paste reaching 16
		// characters is cut to 15 and then 14 with one toast each; the character removed is always
		// the last one, not the one just inserted.
		if (s.length() > 14) {
			s.delete(s.length() - 1, s.length());
			StringUtils.showToast("输入超过限制");
		}
	}
}
