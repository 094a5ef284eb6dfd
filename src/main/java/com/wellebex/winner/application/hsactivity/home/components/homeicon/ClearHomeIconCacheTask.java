/*
 * Runs on the UI thread after an empty menu reply. If icons are cached under "home_icon_data", it
 * nulls that entry and refreshes the home icon view; otherwise it does nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components.homeicon;

import com.wellebex.winner.application.base.AppContext;

final class ClearHomeIconCacheTask implements Runnable {
	final HomeIconDataCallback callback;

	ClearHomeIconCacheTask(HomeIconDataCallback cb) {
		this.callback = cb;
	}

	@Override
	public final void run() {
		if (AppContext.getInstance().getUserManager().getDataCache()
				.get("home_icon_data") != null) {
			AppContext.getInstance().getUserManager().getDataCache()
					.put("home_icon_data", (Object) null);

			this.callback.component.homeIconView.refresh();
		}
	}
}
