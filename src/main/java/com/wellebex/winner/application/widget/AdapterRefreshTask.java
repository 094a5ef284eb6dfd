/*
 * Reattaches an InfoSerialsListView's current adapter; InfoSerialsResponseHandler posts it after
 * replacing that adapter with fresh data.
 */
package com.wellebex.winner.application.widget;

final class AdapterRefreshTask implements Runnable {

    AdapterRefreshTask(InfoSerialsResponseHandler r) {
        responseHandler = r;
    }

    public final void run() {
        responseHandler.listView.setAdapter(responseHandler.listView.adapter);
    }

    final InfoSerialsResponseHandler responseHandler;
}
