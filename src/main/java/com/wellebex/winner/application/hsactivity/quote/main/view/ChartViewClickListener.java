/*
 * Click listener that passes the clicked view to the owner's toggleFuquanType, leaving all
 * handling to the owner.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

final class ChartViewClickListener implements View.OnClickListener {
    final ColligateLandscapeChartView owner;

    ChartViewClickListener(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        this.owner.toggleFuquanType(paramView);
    }
}
