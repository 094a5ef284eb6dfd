package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

/**
 * Text submit listener whose submits are ignored.
 */
final class EmptyTextCallback implements TextSubmitListener {
	final XinKaiHuiGouActivity activity;

	EmptyTextCallback(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextSubmit(CharSequence title) {
	}
}
