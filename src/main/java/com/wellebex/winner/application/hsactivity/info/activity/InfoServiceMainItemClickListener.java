/*
 * Forwards list item clicks to InfoServiceMainActivity.onItemSelected with the clicked view and
 * its position, ignoring the parent and row id.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.View;
import android.widget.AdapterView;

final class InfoServiceMainItemClickListener implements AdapterView.OnItemClickListener {

	final InfoServiceMainActivity activity;

	InfoServiceMainItemClickListener(InfoServiceMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.onItemSelected(v, position);
	}
}
