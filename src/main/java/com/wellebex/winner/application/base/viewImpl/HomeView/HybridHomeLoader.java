/*
 * Runnable posted by HybridHomeView during initView; when the main loop reaches it, it shows the
 * home notices for that view's Activity.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.app.Activity;

import com.wellebex.winner.application.base.HomeNoticeManager;

final class HybridHomeLoader implements Runnable {
    final HybridHomeView homeView;

    HybridHomeLoader(HybridHomeView hybridHomeView) {
        homeView = hybridHomeView;
    }

    @Override
    public final void run() {
        HomeNoticeManager noticeManager = new HomeNoticeManager();
        noticeManager.checkAndShow((Activity) homeView.context);
    }
}
