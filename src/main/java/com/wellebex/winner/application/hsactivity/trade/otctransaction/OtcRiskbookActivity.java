/*
 * Shows a risk disclosure in a WebView together with agree controls. The intent's key_url extra
 * decides what loads: a missing value loads a fixed address, an http or https value loads as a
 * page, and anything else is shown as HTML text. A progress dialog stays up until the page
 * finishes loading. The agree button starts disabled, and check-box changes go to
 * RiskbookCheckListener.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

/**
 * 
 * 风险揭示书
 * 
 */

public class OtcRiskbookActivity extends AbstractTradeActivity {
	private WebView webView;
	private String url;

	Button agreeButton;
	CheckBox agreeCheckBox;
	boolean agreed = true;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.otc_riskbook_layout);
		webView = (WebView) findViewById(R.id.help_contents);
		webView.setWebViewClient(new RiskbookWebViewClient());
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		// This is null when the intent has no key_url extra; the branch below handles that case.
		url = getIntent().getStringExtra("key_url");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);
		// 移除系统注入的 JavaScript 接口
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		if (url == null) {
			url = "www.baidu.com";
			webView.loadUrl(url);
		} else {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				webView.loadUrl(url);
			} else {
				// 非链接时按 HTML 文本显示
				url = url.replace("\n", "<br/>");
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				// Scripts in this text content can reach this activity under the name myObject;
				// the link branches never add this interface.
				webView.addJavascriptInterface(this, "myObject");
				webView.loadDataWithBaseURL(null, url, "text/html", "utf-8",
						null);
			}
		}
		// Shown after loading has started; RiskbookWebViewClient dismisses it in onPageFinished.
		showProgressDialog();
		agreeButton = (Button) findViewById(R.id.agreement_submit);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreement_check);
		agreeCheckBox
				.setOnCheckedChangeListener(new RiskbookCheckListener(this));
		// submitClickListener is a field initializer, so it is already built when onWellebexCreate
		// runs.
		agreeButton.setOnClickListener(submitClickListener);
		agreeButton.setEnabled(false);

	}

	private View.OnClickListener submitClickListener = new RiskbookAgreeClickListener(
			this);

	private class RiskbookWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
			super.onPageFinished(view, url);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// searchButton comes from the superclass and may be absent, hence the null check before
		// hiding it.
		if (this.searchButton != null) {
			this.searchButton.setVisibility(View.GONE);
		}
	}
}
