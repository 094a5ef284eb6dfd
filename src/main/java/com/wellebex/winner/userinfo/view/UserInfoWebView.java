/*
 * Shows a web page built from web_general_layout, loading the URL from the user_info_url watch
 * item. initView sets up the WebView and its error client and loads once; onResume loads again
 * only when the stored user_info_web_reload setting is "0". loadPage resets the cookies, hides the
 * error view, starts the load and then clears that setting, so each time it is set to "0" triggers
 * one reload.
 */
package com.wellebex.winner.userinfo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.helper.StringUtils;

/**
 * 主界面“我的”页（1-55）：以网页显示用户中心。登录、注销、修改资料后
 * user_info_web_reload 置为 "0"，回到本页时重新加载。
 */
public class UserInfoWebView extends BasePage {

	WebView webView;
	View errorView;
	/**
	 * Stays empty when the user_info_url watch item is missing.
	 */
	String url = "";
	private Button reloadButton;

	public UserInfoWebView(Context context, String pageId, Bundle bundle) {
		super(context, pageId, bundle);
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected final void initView() {
		rootView = (ViewGroup) inflater.inflate(R.layout.web_general_layout, null);
		webView = (WebView) findView(R.id.wv_general);
		errorView = findView(R.id.FL_network_error);
		reloadButton = (Button) findView(R.id.BT_reload);

		String pageUrl = AppContext.getInstance().getWatchItems().getUrl("user_info_url");
		if (pageUrl != null) {
			url = pageUrl;
		}

		WebSettings webSettings = webView.getSettings();
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webView.setWebViewClient(new UserInfoPageClient(this, context, errorView));
		// 重新加载的点击监听
		reloadButton.setOnClickListener(new UserInfoPageReloadListener(this));

		// Called last, after the client and reload button are wired, so load errors already go to
		// UserInfoPageClient.
		loadPage();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the exact string "0" matches; loadPage writes an empty string, so later resumes do
		// nothing until something sets "0" again.
		if ("0".equals(AppContext.getInstance().getUserStore().getSetting("user_info_web_reload"))) {
			loadPage();
		}
	}

	/**
	 * 带上用户中心的 client_id 加载页面，并清除重新加载标志
	 */
	final void loadPage() {
		// createInstance must run before CookieSyncManager.getInstance below, which throws if no
		// instance was created.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// Clears every cookie in the WebView, for all sites, before the two below are set.
		cookieManager.removeAllCookie();
		if (!StringUtils.isEmpty(AppContext.getInstance().getUserStore().getSetting("client_id"))) {
			// The client id cookie is set only when a client_id setting exists; the platform
			// cookie is always set.
			cookieManager.setCookie(url, "vc_client_id=" + AppContext.getInstance().getUserStore().getSetting("client_id"));
		}
		cookieManager.setCookie(url, "user_impType=android");
		// Pushes the cookie changes to storage before the load starts.
		CookieSyncManager.getInstance().sync();
		errorView.setVisibility(View.GONE);
		webView.loadUrl(url);
		// Cleared as soon as the load is started, not when the page finishes or fails.
		AppContext.getInstance().getUserStore().putSetting("user_info_web_reload", "");
	}
}
