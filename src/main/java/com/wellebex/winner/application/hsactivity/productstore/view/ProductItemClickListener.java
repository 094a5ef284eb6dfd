package com.wellebex.winner.application.hsactivity.productstore.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Passes the clicked row to the list's onItemClicked, counted from the first data row: the
 * pull-to-refresh list puts its loading header before the rows.
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ProductBaseListView listView;

	ProductItemClickListener(ProductBaseListView target) {
		this.listView = target;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		this.listView.onItemClicked(position - ((ListView) parent).getHeaderViewsCount());
	}
}
