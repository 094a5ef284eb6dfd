/*
 * Handles a tap on a reservation list row. The view's tag holds the row number, which is stored as
 * selectedIndex and moved to in the response so the reservation dialog reads that row.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

final class TiQianGouHuiYuYueChaXunClickListener implements View.OnClickListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    TiQianGouHuiYuYueChaXunClickListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer; a missing tag fails on unboxing before the dialog opens.
        activity.selectedIndex = (Integer) view.getTag();
        activity.response.setRowIndex(activity.selectedIndex);
        TiQianGouHuiYuYueChaXunActivity.showReservationDialog(activity);
    }
}
