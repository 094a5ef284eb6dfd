/*
 * Query button handler that hides the custom soft keyboard if it exists and is showing, then asks
 * the activity to refresh; the null check lets the screen work without that keyboard.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

final class DanBWQueryClickListener implements View.OnClickListener {

	DanBWQueryClickListener(DanBWBiaoDiChaXunActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(final View v) {
        if (activity.softKeyBoard != null) {
            if (activity.softKeyBoard.isShowing()) {
                activity.softKeyBoard.hide();
            }
        }
        activity.shouldRefresh();
    }

	final DanBWBiaoDiChaXunActivity activity;

}
