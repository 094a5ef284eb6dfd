/*
 * Tab listener for the fund detail page. Each tab change records the tab, resets paging, restyles
 * the tab buttons, and then shows the info section or requests the first dividend or notice page.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.widget.RadioGroup;

import com.wellebex.stockwinner.ajzq.R;

final class FundDetailTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final FundDetailView view;
    FundDetailTabChangeListener(FundDetailView view) { this.view = view; }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // pageNumber holds 1 for the dividend tab, 2 for the notice tab and 0 otherwise. The page
        // navigator compares pageNumber with 1 and 2.
        view.pageNumber = checkedId == R.id.product_fenhong ? 1 : checkedId == R.id.product_notice ? 2 : 0;
        // Switching tabs always restarts paging from offset 0.
        view.pageOffset = 0;
        int i = 0;
        // The pressed child gets the jijin_btn_bg background, and every other child gets the
        // transparent one.
        for (int count = view.tabGroup.getChildCount(); i < count; i++)
            if (!view.tabGroup.getChildAt(i).isPressed())
                view.tabGroup.getChildAt(i).setBackgroundResource(R.drawable.transparent);
            else view.tabGroup.getChildAt(i).setBackgroundResource(R.drawable.jijin_btn_bg);
        if (checkedId == R.id.product_msg) {
            view.showDetailMsg();
        } else if (checkedId == R.id.product_fenhong){
            view.requestDividendPage(view.pageOffset);
        } else if (checkedId == R.id.product_notice)
            view.requestNoticePage(view.pageOffset);
    }
}
