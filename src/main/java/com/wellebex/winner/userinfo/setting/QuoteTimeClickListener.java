/*
 * Handles a tap on one quote refresh option. It clears the check mark from the previously selected
 * TextView and saves the tapped view's String tag under refresh_time. It then marks the tapped
 * view and stores it in the activity's selectedView.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;

final class QuoteTimeClickListener implements View.OnClickListener {

	final QuoteUpdateTimeSettingActivity quoteActivity;

	QuoteTimeClickListener(final QuoteUpdateTimeSettingActivity quoteActivity) {
		this.quoteActivity = quoteActivity;
	}

	@Override public final void onClick(View v) {
		if (quoteActivity.selectedView != null) {
			quoteActivity.selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// The tag must be a String and the view a TextView, otherwise these casts throw
		// ClassCastException.
		AppContext.getInstance().getConfig().putString("refresh_time",(String)v.getTag());
		TextView view = (TextView) v;
		view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selected, 0);
		quoteActivity.selectedView = view;
	}
	
}
