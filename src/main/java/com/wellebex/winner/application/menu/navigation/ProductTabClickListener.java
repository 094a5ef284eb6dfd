/*
 * Switches the product page's two title tabs. The tapped tab gets the highlighted background and
 * red text, the other tab gets the plain background and white text, and the current page is then
 * told which tab was picked.
 */
package com.wellebex.winner.application.menu.navigation;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.AbstractDoubleTitleView;

final class ProductTabClickListener implements View.OnClickListener {

    ProductTabClickListener(TitleBarManager manager) {
        this.manager = manager;
    }

    public final void onClick(View view) {
        BasePage basePage = PageNavigator.getInstance().getCurrentView();
        // Any view other than the finance button counts as the info tab. The current page is cast
        // to AbstractDoubleTitleView, and TitleBarManager attaches this listener for ids 1-52 and
        // 1-50.
        if (view.getId() == R.id.product_finance_btn) {
            manager.financeButton.setBackgroundResource(R.drawable.tape_bg_left_h);
            manager.financeButton.setTextColor(manager.context.getResources().getColor(R.color.product_store_text_red));
            manager.infoButton.setBackgroundResource(R.drawable.tape_bg_right);
            manager.infoButton.setTextColor(manager.context.getResources().getColor(R.color.white));
            ((AbstractDoubleTitleView) basePage).setupTabs();
        } else {
            manager.infoButton.setBackgroundResource(R.drawable.tape_bg_right_h);
            manager.infoButton.setTextColor(manager.context.getResources().getColor(R.color.product_store_text_red));
            manager.financeButton.setBackgroundResource(R.drawable.tape_bg_left);
            manager.financeButton.setTextColor(manager.context.getResources().getColor(R.color.white));
            ((AbstractDoubleTitleView) basePage).refreshTabs();
        }
    }

    final TitleBarManager manager;
}
