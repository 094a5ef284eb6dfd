package com.wellebex.winner.application.hsactivity.productstore.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked position to the list's onItemClicked.
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ProductBaseListView listView;

	ProductItemClickListener(ProductBaseListView target) {
		this.listView = target;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.listView.onItemClicked(position);
	}
}
