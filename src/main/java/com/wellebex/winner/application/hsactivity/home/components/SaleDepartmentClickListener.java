/*
 * Sends a tap on the marquee's sale department button to Navigator with the activity and route
 * 1-4-2.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class SaleDepartmentClickListener implements View.OnClickListener {
	final MarqueeComponent owner;

	SaleDepartmentClickListener(MarqueeComponent marqueeComponent) {
		owner = marqueeComponent;
	}

	@Override
	public void onClick(View view) {
		Navigator.navigateTo(owner.activity, "1-4-2");
	}
}
