/*
 * Dialog button listener that calls DisplayContent.installPdfReader with its activity when the
 * button is pressed.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.DialogInterface;

final class DisplayContentRetryListener implements android.content.DialogInterface.OnClickListener {

	final DisplayContent content;

	DisplayContentRetryListener(DisplayContent content) {
		super();
		this.content = content;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DisplayContent.installPdfReader(content);
	}
}
