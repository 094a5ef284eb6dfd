/*
 * Dialog button listener whose onClick takes no action; it keeps a reference to the DisplayContent
 * it was built for.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.DialogInterface;

final class DisplayContentNoOpClickListener implements android.content.DialogInterface.OnClickListener {

	final DisplayContent content;

	DisplayContentNoOpClickListener(DisplayContent content) {
		super();
		this.content = content;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
