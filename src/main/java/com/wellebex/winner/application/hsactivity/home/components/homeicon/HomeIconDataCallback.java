/*
 * Handles the reply to the menu request sent by HomeIconComponent.onStart. A successful reply
 * whose data_flag header is new or absent has its body read and posted to the activity's UI
 * thread. A non-empty body goes as HomeIconUpdateTask and an empty one as ClearHomeIconCacheTask,
 * and both reach the view through component.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import android.text.TextUtils;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class HomeIconDataCallback extends UserInfoCallback {
	final HomeIconComponent component;

	HomeIconDataCallback(HomeIconComponent component) {
		this.component = component;
	}

	@Override
	public final void onFailure(Call call, IOException e) {
		super.onFailure(call, e);
	}

	@Override
	public final void onResponse(Call call, Response response)
			throws IOException {
		if (response.isSuccessful()) {
			// Icons are reloaded unless the server returns the data flag already stored
			boolean dataEmpty = true;
			String dataFlag = response.header("data_flag");
			String oldDataFlag = AppContext.getInstance()
					.getUserManager().getDataCache()
					.getString("home_icon_data_flag", "app_menu_tzyj=0");

			// A present header is stored at once, before the body is read. A header equal to the
			// stored flag skips the body; any other header replaces the flag and triggers a
			// reload.
			if (!TextUtils.isEmpty(dataFlag)) {
				dataEmpty = TextUtils.isEmpty(oldDataFlag)
						|| !dataFlag.equals(oldDataFlag);

				AppContext.getInstance().getUserManager().getDataCache()
						.put("home_icon_data_flag", (Object) dataFlag);
			}

			if (dataEmpty) {
				String resultString = response.body().string();
				if (!TextUtils.isEmpty(resultString))
					component.activity.runOnUiThread(
							new HomeIconUpdateTask(this, resultString));
				else {
					component.activity
							.runOnUiThread(new ClearHomeIconCacheTask(this));
				}
			}
		}
		// The superclass handler runs for every reply, successful or not.
		super.onResponse(call, response);
	}
}
