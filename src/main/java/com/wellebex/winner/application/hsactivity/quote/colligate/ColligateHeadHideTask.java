/*
 * Runnable that hides the head view's vcmCasLayout with GONE; the countdown handler posts it to
 * run at the computed end time.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ColligateHeadHideTask implements Runnable {

    final ColligateHeadCountdownHandler handler;

    ColligateHeadHideTask(ColligateHeadCountdownHandler colligateheadcountdownhandler) {
        handler = colligateheadcountdownhandler;
    }

    @Override
    public final void run() {
        handler.headView.vcmCasLayout.setVisibility(8);
    }
}
