/*
 * Shows a detail dialog for a tapped row on the return add screen, creating the dialog lazily on
 * the activity and reusing it afterward.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class RepurchaseReturnDetailClickListener implements
        View.OnClickListener {
    final RepurchaseReturnAddActivity activity;

    RepurchaseReturnDetailClickListener(RepurchaseReturnAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is stored on the activity, so the first tap creates it and later taps only
        // retitle and refill it.
        if (this.activity.rowDetailDialog == null) {
            this.activity.rowDetailDialog = new StockDetailDialog(this.activity);
        }
        // The title falls back to the generic detail string when the activity has no custom title;
        // otherwise "详情" is appended to that title.
        if (StringUtils.isEmpty(this.activity.getCustomeTitle())) {
            this.activity.rowDetailDialog.setTitle(R.string.trade_query_detail_title);
        } else {
            this.activity.rowDetailDialog.setTitleText(this.activity.getCustomeTitle() + "详情");
        }
        // The tag is an adapter row and is mapped through returnAdapter to a data index, matching how
        // the return page reads rows.
        this.activity.rowDetailDialog.showDetail(this.activity.currentResponse, RepurchaseReturnAddActivity.returnAdapter.mapPosition(((Integer) view.getTag()).intValue()));
        // show runs after showDetail, so the dialog opens already filled with the chosen row.
        this.activity.rowDetailDialog.show();
    }

}
