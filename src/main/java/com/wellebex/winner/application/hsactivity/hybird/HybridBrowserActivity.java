/*
 * Loads one page into a WinnerWebView and makes the back button walk the page history first. The
 * address comes from app config for activity id "1-18" and from the "web_url" extra otherwise.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class HybridBrowserActivity extends AbstractActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		setContentView(R.layout.info_hybrid_main_activity);
		WinnerWebView hybridview = (WinnerWebView) findViewById(R.id.gapview);
		// The extra is written into the launching intent itself, so anything reading that intent
		// later sees a black background colour.
		getIntent().putExtra("backgroundColor", Color.BLACK);
		Intent intent = getIntent();
		String url = null;
		// The "activity_id" extra must be present, since equals is called on it directly.
		if(intent.getStringExtra("activity_id").equals("1-18")) {	
			url = getWinnerApplication().getConfig().getValue("web_url_info");
		}else {
			url = intent.getStringExtra("web_url");
		}
		if (url == null || url.length() == 0) {
			finish();
		}
		if (url != null && url.startsWith("localhost://")) {
			url = url.replace("localhost://", "file:///android_asset/www");
		}
		hybridview.loadUrl(url);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return null;
	}

	@Override
	public void handleLeftHomeButton() {
		// backHistory returning false means no page history is left, so the default back handling
		// runs.
		if (!((WinnerWebView) findViewById(R.id.gapview)).backHistory()) {
			super.handleLeftHomeButton();
		}
	}
}
