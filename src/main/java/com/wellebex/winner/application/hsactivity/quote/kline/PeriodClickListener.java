/*
 * Handles taps on the period toggle buttons. It unchecks the previous button and turns its text
 * white, keeps a repeated tap on the same button checked, and marks the tapped button with black
 * text. It then asks KlineViewMain to switch to the period named by the button's id.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.graphics.Color;
import android.view.View;
import android.widget.ToggleButton;

final class PeriodClickListener implements View.OnClickListener {
    final KlineViewMain klineViewMain;

    PeriodClickListener(KlineViewMain klineViewMain) {
        this.klineViewMain = klineViewMain;
    }

    @Override
    public final void onClick(View v) {
        ToggleButton newSelectedToggle = (ToggleButton) v;
        if (klineViewMain.selectedToggle != null) {
            if (klineViewMain.selectedToggle.getId() != v.getId()) {
                klineViewMain.selectedToggle.setChecked(false);
                klineViewMain.selectedToggle.setTextColor(Color.WHITE);
            } else {
                // Tapping the already selected button would toggle it off, so it is forced back to
                // checked.
                newSelectedToggle.setChecked(true);
            }
        }
        klineViewMain.selectedToggle = newSelectedToggle;
        klineViewMain.selectedToggle.setTextColor(Color.BLACK);
        // The view id is passed on as the period id, so each button's id must equal one of the
        // period string resource ids that selectPeriod switches on. Any other id gets its default
        // period.
        klineViewMain.selectPeriod(v.getId());
    }
}
