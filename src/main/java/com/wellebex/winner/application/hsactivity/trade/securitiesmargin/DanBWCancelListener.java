/*
 * Cancel button handler for a DanBWDActivity dialog; it runs no code of its own and leaves the
 * form input untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class DanBWCancelListener implements DialogInterface.OnClickListener {

    DanBWCancelListener(DanBWDActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		//nothing
	}

	final DanBWDActivity activity;

}
