/*
 * Turns a tap on a tab button into a what 99999 message for clickHandler, carrying the service
 * indexed by the button's id, with the id in arg1.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;

final class F10ServiceTabClickListener implements View.OnClickListener {

	final F10ServiceHorizontalScrollView view;

	F10ServiceTabClickListener(F10ServiceHorizontalScrollView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (v instanceof Button) {
			// Re-tapping the selected button sends nothing, and the id must index services; the
			// tapped button is marked selected either way.
			if (!view.selectedButton.equals((Button) v)) {
				int id = v.getId();
				if (id >= 0 && view.services != null && id < view.services.size() && view.clickHandler != null) {
					Message msg = new Message();
					msg.what = 99999;
					msg.obj = view.services.get(id);
					msg.arg1 = id;
					view.clickHandler.sendMessage(msg);
				}
			}
			F10ServiceHorizontalScrollView.select(view, (Button) v);
		}
	}
}
