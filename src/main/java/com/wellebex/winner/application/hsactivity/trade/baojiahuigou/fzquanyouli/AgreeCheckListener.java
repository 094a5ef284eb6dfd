/*
 * Enables the positive button of the helper's agreement dialog only while the agreement checkbox
 * is ticked, so the dialog cannot be confirmed without consent.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CompoundButton;

final class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ProtocolSignHelper host;

	AgreeCheckListener(ProtocolSignHelper host){
		this.host = host;
	}
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This relies on host.dialog having been created and shown by ProtocolHandler before the
		// box can change; otherwise getButton has no button to return.
		if ( isChecked) {
			host.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
		}else {
			host.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
		}
	}
}
