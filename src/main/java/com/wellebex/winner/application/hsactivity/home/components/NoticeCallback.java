/*
 * Handles the HTTP response for a NoticeWidget's notice list. A successful body is parsed as a
 * JSON array of notice objects. Only notices flagged as forced or dated within the widget's period
 * go into the widget's shared notices list. A task is then posted to the widget's handler to
 * rebuild the notice bar, or to hide it when the body is empty.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.text.TextUtils;

import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.json.JsonUtils2;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class NoticeCallback extends UserInfoCallback {
	final NoticeWidget widget;
	
	NoticeCallback(NoticeWidget noticeWidget) {
		widget = noticeWidget;
	}

	@Override
	public final void onFailure(Call call, IOException exception) {
		super.onFailure(call, exception);
	}
	
	@Override
	public final void onResponse(Call call, Response response) throws IOException {
		if (response.isSuccessful())
			try {
				// The list is cleared before parsing, so if the JSON fails to parse it stays empty
				// and no task is posted.
				widget.notices.clear();
				String jsonResult = response.body().string();
				if (!TextUtils.isEmpty(jsonResult)) {
					JsonArray array = new JsonArray(jsonResult);
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array
								.getObject(i);
						NoticeItem noticeItem = new NoticeItem(widget,
								JsonUtils2.getString(jsonObject, "end_date"),
								JsonUtils2.getString(jsonObject, "forced_flag"),
								JsonUtils2.getString(jsonObject, "begin_date"),
								JsonUtils2.getString(jsonObject, "title"),
								JsonUtils2.getString(jsonObject,
										"forward_page"));
						// Only the exact string "1" lets a notice skip the date check.
						if ("1".equals(noticeItem.getForcedFlag())
								|| widget.isInPeriod(noticeItem.getBeginDate(),
										noticeItem.getEndDate())) {
							widget.notices.add(noticeItem);
						}
					}
					widget.handler.post(new UpdateNoticesTask(this));
				} else {
					widget.handler.post(new HideNoticeTask(this));
				}
			} catch (JsonParseException e) {
			}
		// The superclass handler also runs for unsuccessful responses and after parse errors.
		super.onResponse(call, response);
	}
	
}
