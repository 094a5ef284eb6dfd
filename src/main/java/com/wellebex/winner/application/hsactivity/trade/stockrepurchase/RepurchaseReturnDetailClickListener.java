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
    public final void onClick(View paramView) {
        if (this.activity.itemAdapter == null) {
            this.activity.itemAdapter = new StockDetailDialog(this.activity);
        }
        if (StringUtils.isEmpty(this.activity.getCustomeTitle())) {
            this.activity.itemAdapter.setTitle(R.string.trade_query_detail_title);
        } else {
            this.activity.itemAdapter.setTitleText(this.activity.getCustomeTitle() + "详情");
        }
        // The tag is an adapter row and is mapped through adapter6 to a data index, matching how
        // the return page reads rows.
        this.activity.itemAdapter.showDetail(this.activity.currentResponse, RepurchaseReturnAddActivity.adapter6.mapPosition(((Integer) paramView.getTag()).intValue()));
        this.activity.itemAdapter.show();
    }

}
