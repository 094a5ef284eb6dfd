/*
 * HTTP callback for one page of notices: it parses the JSON body, turns each object in "items"
 * into a UserInfo record, marks it verified, and hands the batch to AddNoticesTask on the UI
 * thread, which appends it to the activity's list. It also sets the activity's loading flag when
 * the page is short, which the refresh listener reads to stop further page requests.
 */
package com.wellebex.winner.userinfo.message;

import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.json.JsonUtils2;
import com.wellebex.winner.model.UserInfo;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** 通知动态数据回调类 */
final class NoticeMessageCallback extends UserInfoCallback {
    /**
     * @param activity 用户信息消息通知
     */
    NoticeMessageCallback(UserInfoNoticeMessageActivity activity) {
        this.activity = activity;
    }

    final UserInfoNoticeMessageActivity activity;

    @Override
    public final void onFailure(Call call, IOException exception) {
        super.onFailure(call, exception);
    }

    /** 重载的通知动态数据回调返回成功时的方法 */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Unsuccessful responses skip parsing; super.onResponse is still called after either
        // branch unless reading the body throws.
        if (response.isSuccessful()) {
            try {
                JSONObject respJson = new JSONObject(response.body().string());
                JsonArray array = JsonUtils2.getArray(respJson, "items");

                final int count = array.length();

                // Twenty or fewer items in a response is treated as the last page.
                // The loading flag then stops further pulls from requesting pages.
                if (count <= 20)
                    activity.loading = true;

                // The batch is built off the UI thread and only added to the shared list inside
                // the posted task.
                List items = new ArrayList();
                for (int i = 0; i < count; ++i) {
                    JSONObject one = array.getObject(i);

                    // Record for notices
                    UserInfo notice = new UserInfo();
                    notice.setAccountId(JsonUtils2.getString(one, "title"));
                    notice.setToken(JsonUtils2.getString(one, "forward_page"));
                    notice.setAccountName(JsonUtils2.getString(one, "summary"));
                    // send_date is used when present; otherwise send_time is formatted as a time.
                    String date = JsonUtils2.getString(one, "send_date");
                    if (StringUtils2.isEmpty(date)) {
                        notice.setPhone(NumberFormatter.formatTime(JsonUtils2.getString(one, "send_time")));
                    } else
                        notice.setPhone(NumberFormatter.formatDate(date));
                    // Every parsed notice is marked verified, so the adapter hides its unread
                    // icon.
                    notice.markVerified();
                    items.add(notice);
                }
                // Switching to communicate with UI thread
                activity.runOnUiThread(new AddNoticesTask(this, items));
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        super.onResponse(call, response);
    }

}
