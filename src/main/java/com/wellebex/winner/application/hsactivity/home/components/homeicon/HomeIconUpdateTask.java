/*
 * Applies a menu reply body on the UI thread. A non-empty JSON array becomes a list of SessionData
 * built by JumpHelper.parseMenuItem; the list is cached under "home_icon_data" and shown as pages
 * in the home icon view. An empty array clears any cached list and refreshes the view. Text that
 * fails to parse is dropped, leaving both view and cache as they were.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.json.JsonArray;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.model.SessionData;

import java.util.ArrayList;
import java.util.List;

final class HomeIconUpdateTask implements Runnable {
	final HomeIconDataCallback callback;
	final String jsonData;

	HomeIconUpdateTask(HomeIconDataCallback cb, String js) {
		this.callback = cb;
		this.jsonData = js;
	}

	@Override
	public final void run() {
		try {
			JsonArray jsonArray = new JsonArray(this.jsonData);
			if (jsonArray.length() > 0) {
				List<SessionData> homeIconList = new ArrayList();

				for (int i = 0; i < jsonArray.length(); i++) {
					homeIconList.add(JumpHelper
							.parseMenuItem(jsonArray.getObject(i)));
				}

				if (homeIconList.size() > 0) {
					AppContext.getInstance().getUserManager().getDataCache()
							.put("home_icon_data", homeIconList);
				}

				this.callback.component.homeIconView.showPages(homeIconList);
			} else if (AppContext.getInstance().getUserManager().getDataCache()
					.get("home_icon_data") != null) {
				AppContext.getInstance().getUserManager().getDataCache()
						.put("home_icon_data", (Object) null);

				this.callback.component.homeIconView.refresh();
			}
		} catch (JsonParseException e) {
		}
	}
}
