/*
 * Runnable, posted to the activity's handler, that expands the list group whose position equals
 * the response's status value, the same key onSuccess stores the parsed data under.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import com.wellebex.winner.network.http.HttpResponse;

final class ExpandAfterResponseRunnable
  implements Runnable
{
  final WinnersListActivity activity;
  final HttpResponse response;

  ExpandAfterResponseRunnable(WinnersListActivity activity, HttpResponse response)
  {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run()
  {
    this.activity.listView.expandGroup(this.response.getStatus());
  }
}
