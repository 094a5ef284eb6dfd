/*
 * Shows the registration agreement in a WebView under a fixed title, loading it from an HTML file
 * bundled in the app's assets.
 */
package com.wellebex.winner.userinfo.register;

import android.webkit.WebView;

import com.wellebex.winner.trades.R;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

/**
 * 注册协议Activity
 * 
 */
public class UserRegProtocolActivity extends UserInfoAbstractActivity {

	/**
	 * WebView组件
	 */
	private WebView webView = null;

	@Override
	protected final void initLayout() {
		this.setContentView(R.layout.web_general_layout);
		webView = (WebView) findViewById(R.id.wv_general);
		// The file URL points into the APK assets, so showing it needs no network access.
		webView.loadUrl("file:///android_asset/uc_reg_protocol.html");
	}

	@Override
	protected final void initData() {
		titleText.setText("服务协议");		
	}

}
