/*
 * Finishes the activity held by its EntrustResultHandler when run; it reads that handler at run
 * time and keeps no other state.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

/**
 * Closes the activity after a successful add.
 */
final class FinishAfterAddRunnable implements Runnable
{

    public void run()
    {
        handler.activity.finish();
    }

    final EntrustResultHandler handler;

    FinishAfterAddRunnable(EntrustResultHandler entrustresulthandler)
    {
        handler = entrustresulthandler;
    }
}
