/*
 * Opens RepurchasePersonEntrustPage when a row of the person product list is tapped, passing the
 * tapped position as the "index" extra and starting the page through ActivityNavigator with the
 * product view's context.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchasePersonEntrustPage;
import com.wellebex.winner.helper.ActivityNavigator;

final class ProductPersonClickListener implements AdapterView.OnItemClickListener {
	final RepurchaseProductView productView;

	ProductPersonClickListener(RepurchaseProductView productView) {
		this.productView = productView;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Intent data = new Intent();
		// The list position equals the packet row, because ProductDateAdapter maps positions one
		// to one.
		data.putExtra("index", arg2);
		data.setClass(productView.context,
				RepurchasePersonEntrustPage.class);
		ActivityNavigator.startIntent(productView.context, data);
	}

}
