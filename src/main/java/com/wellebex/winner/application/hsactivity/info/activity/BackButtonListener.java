/*
 * Handles clicks on the info hybrid screen. A click on the left back button first tries to step
 * back in the web view's history. Only when backHistory returns false is the click passed on to
 * the wrapped fallback listener. Clicks on any other view id are ignored.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.view.View;

import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.stockwinner.ajzq.R;

final class BackButtonListener implements View.OnClickListener {
    final WinnerWebView hybridView;
    final View.OnClickListener clickListener;
    final InfoHybridActivity activity;

    BackButtonListener(InfoHybridActivity activity, WinnerWebView hybridView, View.OnClickListener clickListener) {
        this.activity = activity;
        this.hybridView = hybridView;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                // A true result from backHistory consumes the click, so the fallback listener
                // never sees it.
                if (!this.hybridView.backHistory()) {
                    this.clickListener.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
