/*
 * JavaScript bridge exposed to pages as "storeAction". Its OTCdeal call parses a JSON argument,
 * keeps the payload, fund code and product status on the activity, and routes to a screen chosen
 * by the status.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;

final class StoreActionBridge {
	final WebViewGeneralActivity activity;

	StoreActionBridge(WebViewGeneralActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public final void OTCdeal(String args) {
		try {
			activity.payload = new JSONObject(args);
			activity.fundCode = activity.payload.optString("fund_code");
			activity.prodStatus = activity.payload.optString("prod_status");
			if (activity.fundCode == null || activity.prodStatus == null) {
			}
			String flow = null;
			Intent it = new Intent();
			// Statuses "0", "1" and "2" each pick a different route string, and any other status
			// leaves flow null.
			if ("0".equals(activity.prodStatus)) {
				flow = "1-21-21-1-3";
			} else if ("1".equals(activity.prodStatus)) {
				flow = "1-21-21-1-4";
			} else if ("2".equals(activity.prodStatus)) {
				flow = "1-21-21-4-1";
			}

			it.putExtra("fund_code", activity.fundCode);
			it.putExtra("prod_status", activity.prodStatus);
			it.putExtra("tradeType", 1);
			ActivityNavigator.routeActivity(activity, flow, it);

		} catch (JsonParseException ex) {
			ex.printStackTrace();
		}
	}
}
