/*
 * Opens a web page for a stock: the url extra is loaded into the WinnerWebView, and the stock_key
 * extra is kept in the stock field.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.model.StockPosition;

public class StockInformationMoreActivity extends AbstractActivity {
	String url = null;
	private StockPosition stock;
	private WinnerWebView webView;

	@Override
	public void onWellebexCreate(Bundle bundle) {
		Intent intent = getIntent();
		stock = (StockPosition) intent.getSerializableExtra("stock_key");
		setContentView(R.layout.stock_information_more_activity);
		webView = (WinnerWebView) findViewById(R.id.news_hybrid);
		url = intent.getStringExtra("url");
		// A missing url extra becomes an empty string, so loadUrl is never passed null.
		if (url == null) {
			url = "";
		}
		webView.loadUrl(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
