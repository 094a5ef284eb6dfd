/*
 * Handles clicks on the landscape chart's toolbar by the clicked view's tag. "setting" opens the
 * indicator menu anchored on the activity window's decor view, "history" opens the date picker,
 * and any other tag does nothing. Each toolbar view needs a tag, because its toString() is taken.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

final class ChartToolbarClickListener implements View.OnClickListener {
    final ColligateLandscapeChartView chartView;

    ChartToolbarClickListener(ColligateLandscapeChartView view) {
        this.chartView = view;
    }

    @Override
    public final void onClick(View view) {
        String label = view.getTag().toString();
        if (label.equals("setting")) {
            this.chartView.klineMainView.showIndicatorMenu(this.chartView.activity.getWindow().getDecorView());
        } else if (label.equals("history")) {
            this.chartView.klineMainView.showDatePicker();
        }
    }
}
