/*
 * Reacts to a checked tab. It highlights the bar item, moves the pager to the same page, makes the
 * first account whose investor kind matches the tab the current account, and then asks the home
 * view to refresh its trade state.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView;

import android.widget.RadioGroup;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.info.item.OnTabCheckedListener;
import com.wellebex.winner.tradeaccount.TradeAccountManager;
import com.wellebex.winner.model.ClientSession;

import java.util.List;

final class RadioTabListener implements OnTabCheckedListener {
    final NewTradeHomeView homeView;

    RadioTabListener(NewTradeHomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public final void onTabChecked(RadioGroup group, int position) {
        homeView.topBar.highlightItem(position);
        homeView.viewPager.setCurrentItem(position);
        // Position 0 maps to kind 1 and every other position maps to kind 3; for example, position
        // 2 also selects kind 3.
        int type = 1;
        if (position == 0) {
            type = 1;
        } else {
            type = 3;
        }
        TradeAccountManager accountManager = AppContext.getInstance().getQuoteStore();
        // The current account is cleared first, so when no session matches it stays null rather
        // than keeping the previous tab's account.
        accountManager.setCurrentAccount(null);
        List<ClientSession> sessions = accountManager.getAccounts();
        for (int index = 0; index < sessions.size(); index++) {
            if (sessions.get(index).getInvestorType().getKind() == type) {
                accountManager.setCurrentAccount(sessions.get(index));
                break;
            }
        }

        homeView.refreshTradeState();
    }

}
