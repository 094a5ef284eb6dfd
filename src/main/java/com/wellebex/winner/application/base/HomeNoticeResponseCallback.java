/*
 * Handles the server reply requested by HomeNoticeManager.checkAndShow for fetch type 2. Only the
 * first entry of the items array is used; it is shown when forced_flag is "1", or when the notice
 * switch is on and the begin_date to end_date range includes today. Showing is posted to the
 * manager's handler, so the popup is created and loaded on the thread that built the manager.
 */
package com.wellebex.winner.application.base;

import com.wellebex.winner.application.base.viewImpl.HomeView.HomeConfigView;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.json.JsonUtils2;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class HomeNoticeResponseCallback extends UserInfoCallback
{
  final HomeNoticeManager manager;

  HomeNoticeResponseCallback(HomeNoticeManager manager)
  {
    super();
    this.manager = manager;
  }

  @Override
  public final void onFailure(Call call, IOException e)
  {
    super.onFailure(call, e);
  }

  @Override
  public final void onResponse(Call call, Response response)
    throws IOException
  {
    // An unsuccessful response or a parse error leaves showHitDialog unchanged.
    if (response.isSuccessful())
    {
      try
      {
        JSONObject body = new JSONObject(response.body().string());
        JsonArray items = JsonUtils2.getArray(body, "items");
        if (items.length() > 0)
        {
          JSONObject notice = items.getObject(0);
          String forwardPage = JsonUtils2.getString(notice, "forward_page");
          String forcedFlag = JsonUtils2.getString(notice, "forced_flag");
          if (("1".equals(forcedFlag)) || ((HomeNoticeManager.isNoticeSwitchOpen()) && (this.manager.isWithinDateRange(JsonUtils2.getString(notice, "begin_date"), JsonUtils2.getString(notice, "end_date")))))
          {
            this.manager.handler.post(new HomeNoticeShowTask(this, forwardPage));
          }
          else
          {
            HomeConfigView.showHitDialog = true;
            return;
          }
        }
        else
        {
          // An empty items list means there is no notice, so the hit dialog is allowed.
          HomeConfigView.showHitDialog = true;
        }
      }
      catch (JsonParseException e)
      {
        e.printStackTrace();
      }
    }
    super.onResponse(call, response);
  }
}
