/*
 * Runs NetworkUtils.probeAll over the activity's siteList with its connectionListener on a
 * separate thread, so the probing does not run on the caller's thread.
 */
package com.wellebex.winner.userinfo.setting;

import com.wellebex.a.c.a.support.NetworkUtils;

final class SiteTestThread extends Thread {
    final AddressSelectActivity activity;

    SiteTestThread(AddressSelectActivity addressSelectActivity) {
        activity = addressSelectActivity;
    }

    @Override
    public final void run() {
        NetworkUtils.probeAll(activity.siteList, activity.connectionListener);
    }
}
