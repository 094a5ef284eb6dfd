/*
 * Copies probe results into the visible rows: each row's tag holds its address, which is looked up
 * in pingResults, and rows with no result yet keep their current text.
 */
package com.wellebex.winner.application.hsactivity.sites;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

final class SitePingUpdater implements Runnable {

	final SiteSelectActivity activity;

	SitePingUpdater(SiteSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		for (int i = 0; i < activity.sitesList.getChildCount(); i++) {
			View ele = activity.sitesList.getChildAt(i);
			String siteKey = (String) ele.getTag();
			String pingValue = activity.pingResults.get(siteKey);
			if (pingValue != null) {
				TextView sitePingTxt = (TextView) ele.findViewById(R.id.site_ping);
				sitePingTxt.setText(pingValue);
			}
		}
	}
}
