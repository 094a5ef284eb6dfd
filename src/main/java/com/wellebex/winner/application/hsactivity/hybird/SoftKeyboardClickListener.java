/*
 * Shows the activity's soft keyboard on click, creating it on first use and storing it on the
 * activity so later clicks reuse the same instance and its reload callback.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

import com.wellebex.winner.application.items.MySoftKeyBoard;

final class SoftKeyboardClickListener implements View.OnClickListener {
    final MyStockWebViewActivity activity;

    SoftKeyboardClickListener(MyStockWebViewActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.activity.softKeyBoard == null)
            this.activity.softKeyBoard = new MySoftKeyBoard(this.activity, new SoftKeyboardCallback(this));
        this.activity.softKeyBoard.show();
    }
}
