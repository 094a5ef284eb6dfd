/*
 * A HybridView that always replaces the supplied web view client with a MyHybridViewClient built
 * from itself. isExitUrl decides when a url means leaving the page.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.wellebex.hybrid.HybridChromeClient;
import com.wellebex.hybrid.HybridView;
import com.wellebex.hybrid.HybridWebView;
import com.wellebex.hybrid.HybridWebViewClient;
import com.wellebex.winner.helper.FileLogger;

public class MyHybridView extends HybridView {
	Context context;
	public MyHybridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context= context;
	}
	@Override
	public void init(HybridWebView hybridWebView,HybridWebViewClient hybridWebViewClient,HybridChromeClient hybridChromeClient) {
		// The hybridWebViewClient argument is ignored in favour of MyHybridViewClient.
		super.init(hybridWebView, new MyHybridViewClient(this, this, hybridWebView), hybridChromeClient);
	}

	// 空地址或返回地址时返回true
	static boolean isExitUrl(MyHybridView view, String url) {
		// Null or empty gives true. The fixed back-location address is logged and gives true. Any
		// other non-empty url compares equal to itself and gives false.
		if (!TextUtils.isEmpty(url)) {
			if (url.equalsIgnoreCase("http://hs.app.backlocation.com/")) {
				FileLogger.info(view.getClass().getSimpleName(), url + " exit this page wf");
			} else if (url.equalsIgnoreCase(url)) {
				return false;
			}
		}
		return true;
	}

}
