/*
 * Keeps the visible register view in step with the tab bar by showing the ViewAnimator child whose
 * index equals the selected tab index.
 */
package com.wellebex.winner.application.hsactivity.register;

import com.wellebex.winner.application.widget.OnIndexChangeListener;

final class PageChangeListener implements OnIndexChangeListener {
    final PhoneNumLoginActivity activity;


    PageChangeListener(PhoneNumLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIndexChanged(int index) {
        activity.viewAnimator.setDisplayedChild(index);
    }
}
