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

  HomeNoticeResponseCallback(HomeNoticeManager paramHomeNoticeManager)
  {
    super();
    this.manager = paramHomeNoticeManager;
  }

  @Override
  public final void onFailure(Call paramCall, IOException paramIOException)
  {
    super.onFailure(paramCall, paramIOException);
  }

  @Override
  public final void onResponse(Call paramCall, Response paramResponse)
    throws IOException
  {
    if (paramResponse.isSuccessful())
    {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramResponse.body().string());
        JsonArray localJsonArray = JsonUtils2.getArray(localJSONObject1, "items");
        if (localJsonArray.length() > 0)
        {
          JSONObject localJSONObject2 = localJsonArray.getObject(0);
          String str1 = JsonUtils2.getString(localJSONObject2, "forward_page");
          String str4 = JsonUtils2.getString(localJSONObject2, "forced_flag");
          if (("1".equals(str4)) || ((HomeNoticeManager.isNoticeSwitchOpen()) && (this.manager.isWithinDateRange(JsonUtils2.getString(localJSONObject2, "begin_date"), JsonUtils2.getString(localJSONObject2, "end_date")))))
          {
            this.manager.handler.post(new HomeNoticeShowTask(this, str1));
          }
          else
          {
            HomeConfigView.showHitDialog = true;
            return;
          }
        }
        else
        {
          HomeConfigView.showHitDialog = true;
        }
      }
      catch (JsonParseException localJsonParseException)
      {
        localJsonParseException.printStackTrace();
      }
    }
    super.onResponse(paramCall, paramResponse);
  }
}
