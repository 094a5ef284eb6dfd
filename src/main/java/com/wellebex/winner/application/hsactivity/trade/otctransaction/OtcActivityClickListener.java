/*
 * Hands every click on the view it is set on to the owning OTC activity's onOkClick, passing the
 * clicked view along.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcActivityClickListener implements View.OnClickListener {
    final AbstractOtcActivity otcActivity;

    OtcActivityClickListener(AbstractOtcActivity abstractOtcActivity) {
        this.otcActivity = abstractOtcActivity;
    }

    @Override
    public final void onClick(View v) {
        this.otcActivity.onOkClick(v);
    }
}
