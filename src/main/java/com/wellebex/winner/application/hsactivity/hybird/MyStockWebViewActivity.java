/*
 * Shows a pull-to-refresh WebView page built from the user's stocks, or an empty view when there
 * are none. getStockUrl merges stocks from the current MyStockView and from the user store. It
 * then fills the configured template with their names, the device uuid and the "my_stock_pid"
 * extra. The back key always goes through handleLeftHomeButton, which steps back in page history,
 * restores a remembered title and finishes when no history is left. reloadStockUrl re-checks the
 * list and loads the address again through UrlBuilder.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.viewImpl.MyStockView.MyStockView;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.menu.navigation.PageNavigator;
import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.DeviceId;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyStockWebViewActivity extends AbstractActivity implements
		OnRefreshListener<WebView> {
	private PullToRefreshWebView refreshView;
	private WebView webView;
	String title;
	/**
	 * Unboxed in initTitle and handleLeftHomeButton, so it must be set from the "no_title" extra
	 * before those run.
	 */
	Boolean noTitle ;
	private String pid;
	private LinearLayout emptyView;
	/**
	 * Created only when titles are shown; maps a page url to the title restored when leaving that
	 * page.
	 */
	Map<String, String> urlTitleMap;

	protected OnClickListener clickListener = new MyStockLeftBackClickListener(this);

	WebChromeClient chromeClient = new StockWebChromeClient(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		setContentView(R.layout.mystock_webview_layout);
		refreshView = (PullToRefreshWebView) findViewById(R.id.wv_mystock);
		emptyView = (LinearLayout) findViewById(R.id.ll_empty);

		refreshView.setOnRefreshListener(this);
		webView = refreshView.getRefreshableView();
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setDomStorageEnabled(true);

		webView.setWebViewClient(new StockWebViewClient());
		webView.setWebChromeClient(chromeClient);

		Intent intent = this.getIntent();
		pid = intent.getStringExtra("my_stock_pid");
		noTitle = intent.getBooleanExtra("no_title", false);
		if (!noTitle) {
			title = intent.getStringExtra("title_name");
		}

		String url = getStockUrl();
		// No stocks yields an empty url, which swaps the refresh view for the empty view; a tap on
		// the empty view goes to SoftKeyboardClickListener.
		if (StringUtils.isEmpty(url)) {

			refreshView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setOnClickListener(new SoftKeyboardClickListener(this));
			url = null;
		}
		if (url != null) {
			showProgressDialog();
			webView.loadUrl(url);
		}
	}

	private String getStockUrl() {
		BasePage basePage = PageNavigator.getInstance().getCurrentView();
		List<ItemKey> mystockList =null;
		if (basePage instanceof MyStockView) {
			mystockList  = ((MyStockView) basePage).getMyStockList();
		}
		ArrayList<ItemKey> watchStockList = AppContext.getInstance().getUserStore().getMyStockList();
		
		// The set drops duplicate ItemKeys across the two sources. Its iteration order, not either
		// list's order, decides the order of the names.
		Set<ItemKey> stockList = new HashSet<ItemKey>();
		if (mystockList != null){
			stockList.addAll(mystockList);
		}
		stockList.addAll(watchStockList);
		
		// When both sources are empty this returns null, which callers treat as nothing to show.
		if (stockList.size() == 0) {
			return null;
		}
		String mystockUrl = null;

		mystockUrl = AppContext.getInstance().getWatchItems()
				.getValue(UrlConstants.mystockUrl);
		StringBuilder sb = new StringBuilder();
		Iterator<ItemKey> iterator = stockList.iterator();
		// Names are joined with commas and no trailing comma, so stocks A, B and C give "A,B,C".
		while (iterator.hasNext()) {
			ItemKey item = iterator.next();
			if (iterator.hasNext()) {
				sb.append(item.getName() + ",");
			} else {
				sb.append(item.getName());
			}
		}
		// mystockUrl is dereferenced directly, so the template must be configured.
		mystockUrl = mystockUrl.replace("{jy:full_stock_code}", sb + "")
				.replace("{app_type}", "android");
		// getInstance is called for its setup before the static getUuid is read.
		DeviceId.getInstance(this);
		mystockUrl = mystockUrl.replace("{openid}",
				DeviceId.getUuid());
		// The "my_stock_pid" extra must be present, since replace with a null replacement throws.
		mystockUrl = mystockUrl.replace("{pid}", pid);
		return mystockUrl;
	}

	@Override
	protected final void initTitle() {
		if (!noTitle) {
			super.initTitle();
			urlTitleMap = new HashMap<String, String>();
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return title != null ? title : "";
	}

	@Override
	public void onRefresh(PullToRefreshBase<WebView> refreshView) {
		webView.reload();
		// 0x2bc is 700, so the runnable runs 700 milliseconds after the reload is requested.
		refreshView.postDelayed(new PullRefreshCompleteRunnable(this, refreshView), 0x000002bc);
	}

	class StockWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {

			dismissProgressDialog();
			super.onPageFinished(view, url);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null) {
				// Links with other schemes are consumed and ignored; http and https go to the
				// default handling.
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					return true;
				}
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				handleLeftHomeButton();
			}
		}
		// Returns true for every key, so no key reaches the default handling; back on key-down is
		// routed to handleLeftHomeButton.
		return true;
	}

	@Override
	public void handleLeftHomeButton() {
		if (webView.canGoBack()) {
			// The url is read before goBack, so the title lookup uses the page being left.
			String url = webView.getUrl();
			webView.goBack();
			if (!noTitle) {
				String title2 = urlTitleMap.get(url);
				if (title2 != null) {
					titleText.setText(title2);
					title = title2;
				}
			}
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (searchButton != null) {
			searchButton.setVisibility(View.GONE);
		}
	}
	public final void reloadStockUrl() {
		final String url = getStockUrl();
		if (!StringUtils.isEmpty(url)) {
			refreshView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// getStockUrl serves only to check that stocks exist; the address actually loaded
			// comes from UrlBuilder with "{pid}" replaced.
			final String url2 = UrlBuilder.buildUrl(this,
					UrlConstants.mystockUrl, null).replace("{pid}", pid);
			if (url2 != null) {
				webView.loadUrl(url2);
			}
		}
	}
}
