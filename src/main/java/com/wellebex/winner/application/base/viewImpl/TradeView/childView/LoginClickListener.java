/*
 * Click listener that routes to the screen with id 1-21-1. It passes the presenter's trade type
 * and an is_only_login flag set to true.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class LoginClickListener implements View.OnClickListener {
    final AbstractGeneralFragment fragment;
    
    LoginClickListener(AbstractGeneralFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        TradeMenuPresenter presenter = fragment.presenter;
        Intent intent = new Intent();
        intent.putExtra("tradeType", presenter.tradeType);
        intent.putExtra("is_only_login", true);
        // The host activity comes from the presenter's fragment, not from this listener's own
        // fragment field.
        ActivityNavigator.routeActivity(presenter.fragment.getActivity(), "1-21-1", intent);
    }
}
