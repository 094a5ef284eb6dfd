/*
 * Web page activity that loads the configured zhigu_server address into a WinnerWebView. Its left
 * home button steps back through the web history before leaving the page.
 */
package com.wellebex.winner.application.hsactivity.home;

import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;

/**
 * 智股网页：载入配置项 zhigu_server 的地址，页面自带标题，所以不显示窗口标题
 */
public class ZhiGuActivity extends AbstractActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_hybrid_main_activity);
		WinnerWebView webView = (WinnerWebView) findViewById(R.id.gapview);
		String url = getWinnerApplication().getConfig().getValue("zhigu_server");
		// With no configured address, the activity closes itself at once and loads nothing.
		if (url == null || url.length() == 0) {
			finish();
			return;
		}
		webView.loadUrl(url);
	}

	@Override
	public void handleLeftHomeButton() {
		// The default home-button handling runs only when backHistory returns false; otherwise the
		// web view has handled the press.
		if (!((WinnerWebView) findViewById(R.id.gapview)).backHistory()) {
			super.handleLeftHomeButton();
		}
	}
}
