/*
 * Opens the next screen for a tapped InfoServiceItemView. Items with children open route 1-18-1
 * with the child list, and leaf items open route 1-18-3 with the item's code; both pass the item
 * name as the title.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.info.item.InfoServiceItemView;
import com.wellebex.winner.helper.Navigator;

final class InfoServiceListItemClickListener implements AdapterView.OnItemClickListener {

	final InfoServiceListActivity activity;

	InfoServiceListItemClickListener(InfoServiceListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// A null view or a row that is not an InfoServiceItemView does nothing.
		if (v != null && v instanceof InfoServiceItemView) {
			InfoServiceItemView itemView = (InfoServiceItemView) v;
			Intent intent = new Intent();
			if (itemView.getChildren() != null && itemView.getChildren().size() > 0) {
				intent.putExtra("activity_title_key", itemView.getName());
				intent.putExtra("info_service_data", itemView.getChildren());
				Navigator.navigateTo(activity, "1-18-1", intent);
			} else {
				intent.putExtra("activity_title_key", itemView.getName());
				intent.putExtra("info_service", itemView.getCode());
				Navigator.navigateTo(activity, "1-18-3", intent);
			}
		}
	}
}
