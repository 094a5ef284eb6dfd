/*
 * Routes clicks on the bill screen by view id. The confirm button reads the current calendar and
 * passes it through two StringUtils date formatters. Any other view runs BillActivity.queryBill
 * with the held activity.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.view.View;

import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

/**
 * 日结单 点击监听器
 *
 */
final class BillClickListener implements View.OnClickListener {
    final BillActivity activity;

    BillClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.confirmzhangdan_btn) {
            //点击确认
            Calendar curCal = Calendar.getInstance();
            StringUtils.formatDate(curCal);
            StringUtils.formatShortDate(curCal);
        } else {
            // Every view id other than confirmzhangdan_btn ends up here.
            BillActivity.queryBill(activity);
        }
    }
}
