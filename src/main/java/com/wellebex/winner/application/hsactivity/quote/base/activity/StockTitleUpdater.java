/*
 * Refreshes the stock title bar. With a stock set, it shows the formatted code and the bracketed
 * suffix, with the prev/next arrows visible only when the login list holds more than one stock. It
 * then updates the three flag views from the stock. It reads the activity's views directly, so it
 * may only run after initTitle.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FlagIconHelper;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.List;

final class StockTitleUpdater implements Runnable {
    final AbstractStockActivity activity;

    StockTitleUpdater(AbstractStockActivity abstractstockactivity) {
        activity = abstractstockactivity;
    }

    @Override
    public final void run() {
        List<StockPosition> seq = AppContext.getInstance().getLoginState().items;
        // One stock or none leaves nothing to step to, so the arrows are hidden; with no stock,
        // the title keeps whatever initTitle set.
        if (seq != null && seq.size() > 1 && activity.stock != null) {
            activity.leftButton.setVisibility(View.VISIBLE);
            activity.rightButton.setVisibility(View.VISIBLE);
            activity.childTitleText.setVisibility(View.VISIBLE);
            activity.titleText.setText(StringUtils.formatCode(activity.stock.getStockCode()));
            String tiTitle = activity.buildTitleSuffix();
            activity.childTitleText.setText(tiTitle);
        } else if (activity.stock != null) {
            activity.leftButton.setVisibility(View.GONE);
            activity.rightButton.setVisibility(View.GONE);
            activity.childTitleText.setVisibility(View.VISIBLE);
            activity.titleText.setText(StringUtils.formatCode(activity.stock.getStockCode()));
            String titleSuffix = activity.buildTitleSuffix();
            activity.childTitleText.setText(titleSuffix);
        }

        // Runs even when stock is null, passing null to FlagIconHelper.
        FlagIconHelper.setFlagIcons(activity.stock, activity.titleAView,
                activity.titleBView, activity.titleCView,
                true);

    }
}
