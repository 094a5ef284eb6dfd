/*
 * Hosts a WebView for user info pages. The title_name extra decides in initWindow whether a title
 * bar exists. initData loads the url extra with JavaScript, DOM storage and the action bridge
 * enabled, after replacing all cookies with the client id and platform cookies. UserInfoWebClient
 * switches to the error view on failure, and the reload button retries.
 */
package com.wellebex.winner.userinfo.setting;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

public class UserInfoWebActivity extends UserInfoAbstractActivity {

	WebView webView;
	View errorView;
	/**
	 * Stays empty when the url extra is absent.
	 */
	String url = "";
	private Button reloadButton;
	/**
	 * Set in initWindow, so initViews depends on initWindow having run first.
	 */
	private boolean hasTitle = false;
	private UserInfoWebJsBridge jsBridge = new UserInfoWebJsBridge(this);
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.web_general_layout);
		webView = (WebView) findViewById(R.id.wv_general);
		errorView = findViewById(R.id.FL_network_error);
		reloadButton = (Button) findViewById(R.id.BT_reload);
	}
	
	/**
	 * Without a title the base views are not set up at all.
	 */
	@Override protected final void initViews() {
		if (hasTitle)
			super.initViews();
	}

	@Override protected final void initWindow() {
		if (getIntent().getStringExtra("title_name") != null) {
			hasTitle = true;
			super.initWindow();
		} else {
			// No title_name extra means the window is requested without a title.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected final void initData() {
		
		String title = getIntent().getStringExtra("title_name");
		if (title != null) {
			titleText.setText(title);
		}

		String paramUrl = getIntent().getStringExtra("url");
		if (paramUrl != null) {
			url = paramUrl;
		}

		WebSettings webSettings = webView.getSettings();
		// These three interface names are removed before the action bridge is added.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		webView.addJavascriptInterface(jsBridge, "action");
		// The bridge starts with an empty forward target before any page loads.
		jsBridge.forward("");
		
		webView.setWebViewClient(new UserInfoWebClient(this, this, errorView));

		String loadUrl = url;
		
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// All cookies are cleared first, so only the two set below reach the page.
		cookieManager.removeAllCookie();
		// vc_client_id is sent only when a client id is stored.
		if (!StringUtils.isEmpty(AppContext.getInstance().getUserStore().getSetting("client_id"))) {
			cookieManager.setCookie(loadUrl, "vc_client_id=" + AppContext.getInstance().getUserStore().getSetting("client_id"));
		}
		cookieManager.setCookie(loadUrl, "user_impType=android");
		CookieSyncManager.getInstance().sync();
		webView.loadUrl(url);
		// Clears the user_info_web_reload flag that registration sets to 0.
		AppContext.getInstance().getUserStore().putSetting("user_info_web_reload", "");
	}

	@Override
	protected final void initListeners() {
		// 重新加载的点击监听
		reloadButton.setOnClickListener(new UserInfoWebRetryClickListener(this));
	}


}
