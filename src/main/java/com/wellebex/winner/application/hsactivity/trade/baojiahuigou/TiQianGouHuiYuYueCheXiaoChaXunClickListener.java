/*
 * Handles a tap on a row of the cancel query list. The view's Integer tag gives the row, which is
 * stored as selectedIndex and set on the response before the cancel dialog opens, so the dialog
 * reads that row.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

final class TiQianGouHuiYuYueCheXiaoChaXunClickListener implements View.OnClickListener {
    final TiQianGouHuiYuYueCheXiaoChaXunActivity activity;

    TiQianGouHuiYuYueCheXiaoChaXunClickListener(TiQianGouHuiYuYueCheXiaoChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectedIndex = (Integer) view.getTag();
        activity.response.setRowIndex(activity.selectedIndex);
        TiQianGouHuiYuYueCheXiaoChaXunActivity.showCancelDialog(activity);
    }
}
