/*
 * Routes a back-button click into the owning activity's handleLeftHomeButton, and keeps no state
 * beyond the activity reference.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;

/**
 * Handles clicks only from the left back button; clicks from any other view id are ignored.
 */
final class MyStockLeftBackClickListener implements View.OnClickListener {
    final MyStockWebViewActivity activity;

    MyStockLeftBackClickListener(MyStockWebViewActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // Switching on the view id lets one instance sit on several views while only the back
        // button triggers anything.
        switch (paramView.getId()) {
            default:
                return;
            // Only this id leads to the activity's home-button handling.
            case R.id.left_back_button:
                activity.handleLeftHomeButton();
        }
    }
}
