/*
 * Routes taps on the title bar's back, search and settings buttons, matched by view id, to
 * TitleBarManager's canGoBack, openSearch and openSettings; any other id is ignored.
 */
package com.wellebex.winner.application.menu.navigation;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.tendcloud.tenddata.TCAgent;

final class TitleClickListener implements View.OnClickListener {

    TitleClickListener(TitleBarManager manager) {
        this.manager = manager;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back_button:
                // The result is discarded: the back tap either navigates or does nothing.
                manager.canGoBack();
                break;
            case R.id.search_button:
                // Search taps are also logged through TCAgent when talkigdata_enable is "1".
                if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
                    TCAgent.onEvent(manager.context, "220012", "自选编辑");
                }
                manager.openSearch();
                break;
            case R.id.set_button:
                manager.openSettings();
                break;
            default:
        }
    }

    final TitleBarManager manager;
}
