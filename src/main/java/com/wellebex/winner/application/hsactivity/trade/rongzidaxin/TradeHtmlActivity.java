/*
 * Shows a web page inside the trade screens. The page address and an optional title come from the
 * starting intent, JavaScript and built-in zoom are enabled, and a progress dialog is shown before
 * loading starts.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

/**
 * 加载网页的界面
 *
 */
public class TradeHtmlActivity extends AbstractTradeActivity {
	private WebView webView;
	private String title = null;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.html_activity);
		webView = (WebView) findViewById(R.id.help_contents);
		webView.setWebViewClient(new HtmlWebViewClient(this));
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置显示缩放按钮
		webSettings.setBuiltInZoomControls(true);

		Intent intent = getIntent();
		// When the starting intent carries no key_url extra, a fixed fallback address is loaded
		// instead.
		String url = intent.getStringExtra("key_url");
		title = intent.getStringExtra("activity_title_key");

		if (url == null) {
			url = "http://www.baidu.com";
		}
		showProgressDialog();
		webView.loadUrl(url);
	}

	@Override
	public CharSequence getCustomeTitle() {
		// A title passed in the intent takes priority; without one, the superclass title is used.
		if(title==null){
			return super.getCustomeTitle();
		}else{
			return title;
		}
	}
}
