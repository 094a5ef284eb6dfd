package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

/**
 * Hides the input panel if showing, then runs the query.
 */
final class DanBWQueryClickListener implements View.OnClickListener {

	DanBWQueryClickListener(DanBWBiaoDiChaXunActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(final View v) {
        if (activity.inputPanel != null) {
            if (activity.inputPanel.isShowing()) {
                activity.inputPanel.hide();
            }
        }
        activity.queryData();
    }

	final DanBWBiaoDiChaXunActivity activity;

}
