/*
 * Restarts the Zhiya activity's query each time the spinner selection changes.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

final class ZhiyaSpinnerSelectListener implements
        android.widget.AdapterView.OnItemSelectedListener {
    final RZDXStockZhiyaActivity activity;

    ZhiyaSpinnerSelectListener(RZDXStockZhiyaActivity rzdxStockZhiyaActivity) {
        activity = rzdxStockZhiyaActivity;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int i,
            long l) {
        // Both first flags are raised before onAfterQuery runs, so that call sees them set. An
        // empty selection changes nothing.
        activity.firstRequest = true;
        activity.firstResult = true;
        activity.onAfterQuery();
    }

    public final void onNothingSelected(AdapterView adapterview) {
    }
}
