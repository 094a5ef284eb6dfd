/*
 * Android home page that shows a single WebView loaded from the configured "web_url_home" address.
 * initView builds the view and sets CpscWebViewClient, so every link opens inside this WebView. It
 * exposes a JsFunction to page scripts as "cpschome", then posts CpscHomeLoader so the notice
 * check runs after setup. The Back key walks the WebView history until the "index" page is
 * reached, then clears all cookies and exits the app.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.hsactivity.hybird.JsFunction;

public class CpscHomeView extends BasePage {
    private WebView webView;

    public CpscHomeView(Context context, String viewID, Bundle bundle) {
        super(context, viewID, bundle);
        initView();
    }

    /**
     * Android requires window features to be requested before content is set, so the no-title
     * feature is requested before anything is inflated.
     */
    @Override
    protected final void initView() {
        ((Activity) context).requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = (LinearLayout) inflater.inflate(R.layout.cpsc_home_activity,
                null);

        webView = (WebView) findView(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);  
		//在跳转的链接里面还是在当前的webView里打开 
		webView.setWebViewClient(new CpscWebViewClient(this)); 
		JsFunction jsFunction = new JsFunction(context);
		// The JsFunction object, built on this view's context, is reachable from page JavaScript
		// under the name "cpschome".
		webView.addJavascriptInterface(jsFunction, "cpschome");
		// 不要使用缓存：
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // These three interface names are removed so page scripts cannot call any object
        // registered under them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		
		// The home address comes only from the app config, and whatever the key "web_url_home"
		// holds is loaded as is.
		String homePageUrl = AppContext.getInstance().getConfig().getString("web_url_home");
		webView.loadUrl(homePageUrl);
		
        final Handler handler = new Handler();

        // Posting defers the notice check until initView and the constructor have returned, on a
        // later pass of the main loop.
        handler.post(new CpscHomeLoader(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The last path segment decides the branch: for ".../trade/list" it is "list", so with
			// history the WebView goes back; for ".../index", or with no history, cookies are
			// cleared and the app exits.
			String url = webView.getUrl();
			// 不在首页时返回上一页，否则清除cookie并退出
			if (webView.canGoBack() && url!=null&&!url.substring(url.lastIndexOf("/")+1, url.length()).equals("index")) {
				webView.goBack();
				return true;
			}
			// createInstance must run before CookieSyncManager.getInstance, which otherwise
			// throws; sync then writes the cookie removal out before exitApp.
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			CookieSyncManager.getInstance().sync();
			AppContext.getInstance().exitApp();
		}
		// Other keys, and Back once exitApp has run, return false so the event is not consumed
		// here.
		return false;
	}
}
