/*
 * Sends every click on the view it is set on to the owning OTC transaction activity's onOkClick,
 * passing the clicked view.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class OtcTransClickListener implements View.OnClickListener {
    final AbstractOtcTransActivity otcTransActivity;

    OtcTransClickListener(AbstractOtcTransActivity abstractOtcTransActivity) {
        this.otcTransActivity = abstractOtcTransActivity;
    }

    @Override
    public final void onClick(View v) {
        this.otcTransActivity.onOkClick(v);
    }
}
