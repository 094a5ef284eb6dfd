package com.wellebex.winner.trade.bus.fixedinvest.activity;

/**
 * Closes the activity after a successful add.
 */
final class FinishActivityRunnable2 implements Runnable
{

    public void run()
    {
        handler.activity.finish();
    }

    final EntrustResultHandler handler;

    FinishActivityRunnable2(EntrustResultHandler entrustresulthandler)
    {
        handler = entrustresulthandler;
    }
}
