/*
 * Opens the more-products screen "1-50_2" from the invest list. It passes product_more_list_type
 * "2" for the invest_finance_btn button and "3" for any other clicked view.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

final class InvestListClickListener implements View.OnClickListener {
	final InvestListView investList;
	
	InvestListClickListener(InvestListView target) {
		this.investList = target;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		if (view.getId() == R.id.invest_finance_btn)
			intent.putExtra("product_more_list_type", "2");
		else
			intent.putExtra("product_more_list_type", "3");
		
		Navigator.navigateTo(this.investList.getContext(), "1-50_2", intent);
	}
}
