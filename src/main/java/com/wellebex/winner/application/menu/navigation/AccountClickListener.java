/*
 * Handles taps on the title bar's account button: when the config value talkigdata_enable is "1"
 * it records an analytics event through TCAgent, and then it opens the trade account manager with
 * the owning TitleBarManager's context.
 */
package com.wellebex.winner.application.menu.navigation;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trade2.TradeDispatcher;
import com.wellebex.winner.trade2.TradeEntry;
import com.tendcloud.tenddata.TCAgent;

final class AccountClickListener implements View.OnClickListener {

    AccountClickListener(TitleBarManager manager) {
        this.manager = manager;
    }
    public final void onClick(View view) {
        if(AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")){
            TCAgent.onEvent(view.getContext(), "100031");
        }

        // The returned TradeEntry instance is not used here.
        TradeEntry.getInstance();
        TradeDispatcher.openAccountManager(manager.context);
    }

    final TitleBarManager manager;
}
