/*
 * Click listener that opens the activity with id 1-21-62 from the TradeFragment's host activity,
 * without building an Intent.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class OpenServiceClickListener implements View.OnClickListener {
    final TradeFragment fragment;
    
    OpenServiceClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
      ActivityNavigator.openActivityById(this.fragment.getActivity(), "1-21-62");
    }
}
