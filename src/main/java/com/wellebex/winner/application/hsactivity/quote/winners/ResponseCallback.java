package com.wellebex.winner.application.hsactivity.quote.winners;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Carries the group position so the parsed body is stored under the group that asked for it. A 401
 * requests a new cloud token but does not retry. Other failures are dropped.
 */
final class ResponseCallback extends UserInfoCallback
{
  final WinnersListActivity activity;
  final int position;

  ResponseCallback(WinnersListActivity paramWinnersListActivity, int paramInt)
  {
    this.activity = paramWinnersListActivity;
    this.position = paramInt;
  }

  @Override
  public final void onResponse(Call paramCall, Response paramResponse)
    throws IOException
  {
    if (paramResponse.isSuccessful())
    {
      String str = paramResponse.body().string();
      this.activity.loadPage(str, this.position);
    }
    else if (paramResponse.code() == 401)
    {
      AppContext.getInstance().getUserManager().getCacheManager().requestCloudToken();
    }
    // Closes the response on every path that does not throw.
    paramResponse.close();
  }
}
