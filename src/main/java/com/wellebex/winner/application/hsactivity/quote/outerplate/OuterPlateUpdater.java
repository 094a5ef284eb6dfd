/*
 * Runnable posted by OuterPlateActivity after the adapter already holds the new page; it refreshes
 * the list and scrolls to the top on the first run only.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

final class OuterPlateUpdater
    implements Runnable
{
	final OuterPlateActivity activity;

    OuterPlateUpdater(OuterPlateActivity outerplateactivity)
    {
        activity = outerplateactivity;
    }

    @Override
    public final void run()
    {
        activity.adapter.notifyDataSetChanged();
        if (activity.firstLoad)
        {
            activity.firstLoad = false;
            activity.listView.scrollToTop();
        }
    }
}
