/*
 * Reusable layout that wraps a WebView with a network error panel and a url whitelist. loadUrl
 * switches between the page and the error panel and records currentUrl. After WinnerWebViewClient
 * reports an error with the WEB_ERROR marker, tryLoad (through DeferredLoadRunnable) and reload
 * use currentUrl to retry. The web view's tag set here tells WinnerWebViewClient whether links
 * open a new screen, and a presenter set here is used once when a page finishes.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.trade.stockprice.StockPricePresenter;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class WinnerWebView extends LinearLayout {

	/**
	 * A marker passed to loadUrl instead of a real url; it shows the error panel and loads the
	 * bundled WEB_ERROR_URL page behind it.
	 */
	public static final String WEB_ERROR = "winner_web_error";
	public static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";
	private WebView webView;
	private Context context;
	private WinnerWebViewClient webViewClient;
	private TitleChromeClient chromeClient;
	private FrameLayout networkErrorLayout;
	private StockPricePresenter webHomeTradePresenter;
	/**
	 * Filled by addWhiteListEntry and scanned in insertion order.
	 */
	private ArrayList<Pattern> whiteListPatterns = new ArrayList<Pattern>();
	/**
	 * Keyed by the full url and holding only matches, so a url that fails is scanned again on
	 * every call.
	 */
	private HashMap<String, Boolean> whiteListCache = new HashMap<String, Boolean>();
	/**
	 * Last real url given to loadUrl. It is never set to the error page, so retries return to the
	 * page that failed.
	 */
	String currentUrl;

	public WinnerWebView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public WinnerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public WinnerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	/**
	 * Called by each constructor. It inflates the layout, wires the reload button and both
	 * clients, and enables JavaScript and DOM storage.
	 */
	private void initViews() {
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		this.setOrientation(LinearLayout.VERTICAL);

		View winnerWebSiteView = LayoutInflater.from(context).inflate(
				R.layout.winner_webview_layout, null);
		this.addView(winnerWebSiteView);
		webView = (WebView) winnerWebSiteView
				.findViewById(R.id.winner_webview);
		networkErrorLayout = (FrameLayout) winnerWebSiteView
				.findViewById(R.id.FL_network_error);
		View reloadButton = winnerWebSiteView
				.findViewById(R.id.BT_reload);
		reloadButton.setOnClickListener(new WebViewReloadListener(this));
		webViewClient = new WinnerWebViewClient(context, this);
		chromeClient = new TitleChromeClient();
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

	}

	public void setWebHomeTradePresenter(StockPricePresenter presenter) {
		this.webHomeTradePresenter = presenter;
	}

	public StockPricePresenter getWebHomeTradePresenter() {
		return this.webHomeTradePresenter;
	}

	public void setDownloadListener(DownloadListener downloadListener) {
		webView.setDownloadListener(downloadListener);
	}

	/**
	 * True tags the web view with "isOpenNewPage" and false clears the tag. WinnerWebViewClient
	 * treats any non-null tag as open-in-new-screen, so setWebViewTag and setkeyTag-free tags set
	 * through it act the same way, and a Bundle tag also passes its extras.
	 */
	public void setIsOpenNewPage(boolean isNewPage) {
		if (true == isNewPage)
			webView.setTag("isOpenNewPage");
		else
			webView.setTag(null);
	}

	public void setWebViewTag(Object tag) {
		webView.setTag(tag);
	}

	public void addJavascriptInterface(Object object, String name) {
		webView.addJavascriptInterface(object, name);
	}

	/**
	 * The WEB_ERROR marker loads the bundled page into the hidden web view and shows the panel.
	 * Any other url undoes both visibility changes before loading and becomes currentUrl.
	 */
	public void loadUrl(String url) {
		if (url.equals(WEB_ERROR)) {
			webView.loadUrl(WEB_ERROR_URL);
			networkErrorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);

		} else {
			if (networkErrorLayout.getVisibility() == View.VISIBLE) {
				networkErrorLayout.setVisibility(View.GONE);
			}
			if (webView.getVisibility() == View.GONE) {
				webView.setVisibility(View.VISIBLE);
			}
			currentUrl = url;
			webView.loadUrl(currentUrl);

		}

	}

	/**
	 * Posting defers the load until the current event has finished and runs it on the view's UI
	 * thread.
	 */
	public void tryLoad() {

		post(new DeferredLoadRunnable(this));
	}

	public void addWhiteListEntry(String pattern, boolean allowSubdomains) {
		try {
			if (pattern.compareTo("*") == 0) {
				this.whiteListPatterns.add(Pattern.compile(".*"));
			} else {
				if (allowSubdomains) {
					if (pattern.startsWith("http")) {
						pattern = pattern.replaceFirst("^https?://", "");
						this.whiteListPatterns.add(Pattern.compile(
								"^https?://([^/?#@:]*\\.)?" + hostPattern(pattern)));
					} else {
						this.whiteListPatterns.add(Pattern
								.compile("^https?://([^/?#@:]*\\.)?" + hostPattern(pattern)));
					}
				} else {
					if (pattern.startsWith("http")) {
						pattern = pattern.replaceFirst("^https?://", "");
						this.whiteListPatterns.add(Pattern.compile("^https?://"
								+ hostPattern(pattern)));
					} else {
						this.whiteListPatterns.add(Pattern.compile("^https?://"
								+ hostPattern(pattern)));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Quotes the entry so dots and other symbols match literally, then requires a port, path,
	 * query or fragment delimiter, or the end of the url.
	 */
	private static String hostPattern(String entry) {
		return Pattern.quote(entry) + "(?:[:/?#]|$)";
	}

	/**
	 * find() is enough because every pattern except the "*" one is anchored at the start. Only
	 * matches are cached, so a url that once matched stays allowed even if patterns change.
	 */
	public boolean isUrlWhiteListed(String url) {
		Boolean result = this.whiteListCache.get(url);
		if (result == null) {
			for (Pattern p : this.whiteListPatterns) {
				if (p.matcher(url).find()) {
					this.whiteListCache.put(url, true);
					return true;
				}
			}
		} else {
			return true;
		}

		return false;
	}

	public void setkeyTag(int id, Object obj) {
		webView.setTag(id, obj);
	}

	/**
	 * When the bundled error page is showing, reloading would only show it again, so currentUrl is
	 * loaded through loadUrl, which also hides the panel. Nothing happens before the web view has
	 * any url.
	 */
	public void reload() {
		if (webView != null && webView.getUrl() != null) {
			if (webView.getUrl().equals(WEB_ERROR_URL)) {
				loadUrl(currentUrl);
			} else {
				webView.reload();
			}

		}
	}

	public WebView getWebView() {
		return this.webView;
	}

	/** Goes one page back in the web view's history; false when there is none. */
	public boolean backHistory() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}
}
