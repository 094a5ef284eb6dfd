/*
 * Handles the HTTP reply for one group's data request. A successful body is handed to loadPage
 * with the group position. A 401 asks the cache manager for a new cloud token, and any other
 * status is ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.winners;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class ResponseCallback extends UserInfoCallback
{
  final WinnersListActivity activity;
  final int position;

  ResponseCallback(WinnersListActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public final void onResponse(Call call, Response response)
    throws IOException
  {
    if (response.isSuccessful())
    {
      String body = response.body().string();
      this.activity.loadPage(body, this.position);
    }
    else if (response.code() == 401)
    {
      // No retry follows; the group stays unloaded until it is clicked again.
      AppContext.getInstance().getUserManager().getCacheManager().requestCloudToken();
    }
    response.close();
  }
}
