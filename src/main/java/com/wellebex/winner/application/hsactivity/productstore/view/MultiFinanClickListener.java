/*
 * One click listener is shared by the three buttons of MultiFinanListView. Each button id sets its
 * own product_more_list_type, and all of them then open "1-50_3" with the list's context.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Intent;
import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.Navigator;

/**
 * 理财组合页面按钮点击监听器，分别打开类型4、5、6的列表
 */
final class MultiFinanClickListener implements View.OnClickListener {
	final MultiFinanListView multiFinanList;

	MultiFinanClickListener(MultiFinanListView target) {
		this.multiFinanList = target;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		if (view.getId() == R.id.multifinan_bankfinan_btn)
			intent.putExtra("product_more_list_type", "4");
		else if (view.getId() == R.id.multifinan_service_btn) {
			intent.putExtra("product_more_list_type", "5");
		} else if (view.getId() == R.id.multifinan_insurance_btn) {
			intent.putExtra("product_more_list_type", "6");
		}

		// A view that matches none of the three ids still navigates, with no list type extra on
		// the intent.
		Navigator.navigateTo(this.multiFinanList.getContext(), "1-50_3", intent);
	}
}
