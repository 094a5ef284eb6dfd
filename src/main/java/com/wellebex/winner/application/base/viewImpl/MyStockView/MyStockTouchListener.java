/*
 * Lets the presenter veto list touches: each event is consumed whenever isSwipeBlocked returns
 * true, and otherwise passes on to the list.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.MotionEvent;
import android.view.View;

final class MyStockTouchListener implements View.OnTouchListener {
	final MyStockPresenter owner;

	MyStockTouchListener(MyStockPresenter presenter) {
		this.owner = presenter;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return owner.isSwipeBlocked();
	}
}
