/*
 * Click listener that opens a menu item's screen directly, without going through openFunction. It
 * passes the presenter's trade type and this item's index as extras.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.helper.ActivityNavigator;

final class IndexedFunctionClickListener implements View.OnClickListener {
    final AbstractGeneralFragment fragment;
    final int index;
    final TradeMenuItem nextFunction;
    
    IndexedFunctionClickListener(AbstractGeneralFragment fragment, int index, TradeMenuItem nextFunction) {
        this.fragment = fragment;
        this.index = index;
        this.nextFunction = nextFunction;
    }
    
    @Override
    public final void onClick(View v) {
        TradeMenuPresenter presenter = fragment.presenter;
        Intent intent = new Intent();
        intent.putExtra("tradeType", presenter.tradeType);
        intent.putExtra("index", index);
        // The item's name is used twice: as the next_activity_id extra and as the route id given
        // to routeActivity.
        intent.putExtra("next_activity_id", nextFunction.name);
        ActivityNavigator.routeActivity(presenter.fragment.getActivity(), nextFunction.name, intent);
    }
}
