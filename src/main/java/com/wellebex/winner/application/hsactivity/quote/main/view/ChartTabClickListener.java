/*
 * Handles clicks on the indicator menu. It moves the highlight colour from the previous tab to the
 * clicked one and switches the K-line indicator by the clicked view's id. It then saves the tab's
 * text as the chosen indicator.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

/**
 * 指标菜单单击事件侦听
 *
 */
final class ChartTabClickListener implements View.OnClickListener {
    final ColligateLandscapeChartView owner;

    ChartTabClickListener(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View paramView) {
        // currentTab is null before the first click, so there is no colour to restore then.
        if (null != owner.currentTab)
            this.owner.currentTab.setTextColor(ColorConst
                    .getColor(R.color._333333));
        // Every view this listener is attached to must be a TextView, or this cast throws.
        owner.currentTab = (TextView) paramView;
        owner.currentTab.setTextColor(ColorConst
                .getColor(R.color.title_bg_red));
        owner.klineMainView.selectIndicator(paramView.getId());
        // Hong Kong quotes save under their own key, so the two markets remember separate choices.
        if (StringUtils.isHkQuote(this.owner.stockData.getQuoteKind())) {
            AppContext.getInstance().getUserStore()
                    .putString("zhi_biao_hk_index_selected_name",
                            this.owner.currentTab.getText().toString());
        } else {
            AppContext.getInstance().getUserStore()
                    .putString("zhi_biao_selected_name",
                            this.owner.currentTab.getText().toString());
        }
    }
}
