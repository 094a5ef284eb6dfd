/*
 * HTTP callback that refreshes the first message-center entry: it parses the body as JSON, takes
 * the first object of "items", writes its title and formatted send date or time into the
 * activity's first EntrustInfo, then posts a task to the UI thread to redraw. Failures and the
 * base response handling are left to UserInfoCallback.
 */
package com.wellebex.winner.userinfo.message;

import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.json.JsonUtils2;
import com.wellebex.winner.model.EntrustInfo;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** 消息中心动态数据回调类 */
final class MessageCenterCallback extends UserInfoCallback {
    /**
     * @param activity 用户信息消息中心
     */
    MessageCenterCallback(UserInfoMessageCenterActivity activity) {
        this.activity = activity;
    }

    final UserInfoMessageCenterActivity activity;

    @Override
    public final void onFailure(Call call, IOException exception) {
        super.onFailure(call, exception);
    }

    /** 重载的消息中心动态数据回调的响应方法 */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Only successful responses are parsed; super.onResponse runs afterwards either way unless
        // reading the body throws.
        if (response.isSuccessful()) {
            try {
                JSONObject respJson = new JSONObject(response.body().string());
                JsonArray array = JsonUtils2.getArray(respJson, "items");

                final int count = array.length();
                // An empty items array changes nothing and posts no task. Only element 0 is used,
                // and it updates activity.messages at index 0, so that list must already hold an
                // entry.
                if (count > 0) {
                    JSONObject one = array.getObject(0);
                    EntrustInfo order = activity.messages.get(0);

                    order.setBranch(JsonUtils2.getString(one, "title"));
                    String date = JsonUtils2.getString(one, "send_date");
                    // send_date is preferred; when it is empty, send_time is formatted as a time
                    // instead.
                    if (StringUtils2.isEmpty(date)) {
                        order.setSeat(NumberFormatter.formatTime(JsonUtils2.getString(one, "send_time")));
                    } else
                        order.setSeat(NumberFormatter.formatDate(date));

                    // Switching to communicate with UI thread
                    activity.runOnUiThread(new MessageCenterNotifyTask(this));
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        super.onResponse(call, response);
    }
}
