/*
 * Routes title-bar clicks on an AbstractActivity by view id: the back, search and set buttons call
 * the matching handle method, and every other id is ignored.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

/**
 * 顶部按钮的点击监听器
 * 
 */
final class TitleButtonClickListener implements View.OnClickListener {
	final AbstractActivity activity;

	TitleButtonClickListener(AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.left_back_button:
			this.activity.handleLeftHomeButton();
			break;
		case R.id.search_button:
			this.activity.handleRightHomeButton();
			break;
		case R.id.set_button:
			this.activity.handlesetButton();
			break;
		default:
			return;
		}
	}
};
