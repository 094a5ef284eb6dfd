/*
 * Resets the Danbao activity's input through clearInput each time the spinner selection changes,
 * so the entered values never carry over to another choice; an empty selection leaves the input
 * alone.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

final class DanbaoSpinnerSelectListener implements
        android.widget.AdapterView.OnItemSelectedListener {
    final RZDXStockDanbaoActivity activity;

    DanbaoSpinnerSelectListener(RZDXStockDanbaoActivity rzdxStockDanbaoActivity) {
        activity = rzdxStockDanbaoActivity;
    }

    public final void onItemSelected(AdapterView parent, View view, int position,
            long id) {
        activity.clearInput();
    }

    public final void onNothingSelected(AdapterView adapterview) {
    }
}
