/*
 * Forwards each list click to the view's onItemAction with the tapped row view and its position,
 * dropping the parent and the row id.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a tap on a column or article row to the page's onItemAction.
 */
final class InfoItemClickListener implements AdapterView.OnItemClickListener {

	final InfoServiceMainView view;

	InfoItemClickListener(InfoServiceMainView layout) {
		view = layout;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		view.onItemAction(itemView, position);
	}
}
