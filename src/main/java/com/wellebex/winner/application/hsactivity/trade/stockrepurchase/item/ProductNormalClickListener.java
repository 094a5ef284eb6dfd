/*
 * Opens RepurchaseNormalEntrustPage when a row of the normal product list is tapped, passing the
 * tapped position as the "index" extra and starting the page through ActivityNavigator with the
 * product view's context.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.RepurchaseNormalEntrustPage;
import com.wellebex.winner.helper.ActivityNavigator;

final class ProductNormalClickListener implements AdapterView.OnItemClickListener {
	final RepurchaseProductView productView;

	ProductNormalClickListener(RepurchaseProductView productView) {
		this.productView = productView;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Intent data = new Intent();
		// The list position equals the packet row, because BaseProductAdapter maps positions one
		// to one.
		data.putExtra("index", arg2);
		data.setClass(productView.context,
				RepurchaseNormalEntrustPage.class);
		ActivityNavigator.startIntent(productView.context, data);
	}
}
