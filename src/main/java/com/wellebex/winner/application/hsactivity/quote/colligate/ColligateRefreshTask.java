/*
 * Runnable that shows a progress dialog, sends the detail and stock info requests, then clears
 * both request flags on the activity.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ColligateRefreshTask implements Runnable {

    final ColligateActivity activity;

    ColligateRefreshTask(ColligateActivity colligateactivity) {
        activity = colligateactivity;
    }

    @Override
    public final void run() {
        activity.showProgressDialog();
        activity.requestDetail();
        activity.requestStockInfo();
        // 第一次请求已发出：以后的刷新直接请求，个股资料不再重复请求
        activity.firstRequest = false;
        activity.needRefreshDetail = false;
    }
}
