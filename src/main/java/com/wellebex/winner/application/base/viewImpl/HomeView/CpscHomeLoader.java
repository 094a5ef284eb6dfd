/*
 * Runnable that, when run, shows the home notices for the Activity behind a CpscHomeView;
 * CpscHomeView posts it once at the end of initView.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.app.Activity;

import com.wellebex.winner.application.base.HomeNoticeManager;

final class CpscHomeLoader implements Runnable {
    final CpscHomeView homeView;

    CpscHomeLoader(CpscHomeView cpscHomeView) {
        homeView = cpscHomeView;
    }

    @Override
    public final void run() {
        new HomeNoticeManager().checkAndShow((Activity) homeView.context);
    }
}
