/*
 * Runnable, posted by loadPage, that expands one group on the handler's thread after that group's
 * data has been stored.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

final class ExpandGroupRunnable
  implements Runnable
{
  final WinnersListActivity activity;
  final int groupPosition;

  ExpandGroupRunnable(WinnersListActivity activity, int groupPosition)
  {
    this.activity = activity;
    this.groupPosition = groupPosition;
  }

  @Override
  public final void run()
  {
    this.activity.listView.expandGroup(this.groupPosition);
  }
}
