package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

/**
 * 银行理财产品详情点击事件监听
 */
final class BankFinanDetailClickListener implements View.OnClickListener {
	/**
	 * Submit picks the menu from the status code stored in productStatus: 0 and 1 map to different
	 * menus, and anything else does nothing.
	 */
	final BankFinanDetailView detailView;

	BankFinanDetailClickListener(BankFinanDetailView target) {
		this.detailView = target;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.submit) {
			String menuCode = null;

			// A null status would throw here.
			if (this.detailView.productStatus.equals("0")) {
				menuCode = "1-21-21-3-3";
			} else if (this.detailView.productStatus.equals("1")) {
				menuCode = "1-21-21-3-4";
			}

			if (menuCode != null) {
				Intent intent = new Intent();
				intent.putExtra("finance_code",
						this.detailView.productCode);
				Navigator.navigateAfterLogin(this.detailView
						.getContext(), menuCode, intent);
			}
		}
	}
}
