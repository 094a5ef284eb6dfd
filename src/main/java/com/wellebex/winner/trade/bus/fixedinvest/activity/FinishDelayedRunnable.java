/*
 * Closes the activity when posted, reaching it through the result handler that scheduled it two
 * seconds after a successful modify reply.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

final class FinishDelayedRunnable implements Runnable
{

    public void run()
    {
        handler.activity.finish();
    }

    final EntrustResultHandler handler;

    FinishDelayedRunnable(EntrustResultHandler entrustresulthandler)
    {
        handler = entrustresulthandler;
    }
}
