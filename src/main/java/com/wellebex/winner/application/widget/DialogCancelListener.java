/*
 * Dialog button listener that cancels its dialog whichever button was pressed.
 */
package com.wellebex.winner.application.widget;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	final HomeMessageListView view;

	DialogCancelListener(HomeMessageListView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
