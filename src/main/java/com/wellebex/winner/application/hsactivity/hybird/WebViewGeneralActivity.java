/*
 * Trade activity that hosts one WebView page, configured by intent extras for the url, the title,
 * a no-title flag and a calendar-button flag. ActivityWebViewClient and ActivityChromeClient keep
 * the title, the url-to-title map and the error view in step as pages load. PdfDownloadListener,
 * DownloadClickListener and cancelDownload share a DownloadTag on the progress bar and the
 * downloadCall field to drive PDF downloads. The back key and the left button both go through
 * handleLeftHomeButton, which walks web history and restores saved titles before closing.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.ipo.views.TodayCalendarListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.ProgressAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WebViewGeneralActivity extends AbstractTradeActivity {

	public static final String WEB_ERROR_URL = "file:///android_asset/web_error/404x.html";

	WebView webView;

	/**
	 * Maps each followed link's url to the title shown before it was followed. It is created in
	 * initTitleBar only when noTitle is false.
	 */
	Map<String, String> urlTitleMap;

	/**
	 * Read from the "no_title" extra, default false; true turns off page-title display and
	 * url-title tracking.
	 */
	Boolean noTitle;
	private View networkErrorView;

	/**
	 * Set by ActivityWebViewClient.showError and cleared in its onPageFinished, where it keeps the
	 * error view shown for that load.
	 */
	boolean loadFailed;
	private Button calendarButton;
	Button reloadButton;

	ProgressAnimator slowProgressBar;
	ProgressBar progressBar;
	TextView progressText;
	/**
	 * Starts empty, is replaced by the "url" extra, which may be null, and is updated on every
	 * followed link.
	 */
	String url = "";

	TodayCalendarListView calendarListView;
	JSONObject payload;
	String fundCode;
	String prodStatus;
	/**
	 * Fixed title from the "title_name" extra or the htzq advertisement config. It is nulled when
	 * a link is followed so received page titles can show, and reset from urlTitleMap on back.
	 */
	String title;
	protected View.OnClickListener backClickListener = new LeftBackClickListener(
			this);

	WebChromeClient chromeClient = new ActivityChromeClient(this);
	private Boolean showCalendar;
	List<IpoStockInfo> stockItems = new ArrayList<IpoStockInfo>();
	/**
	 * Null whenever no download is running. It is volatile so writes from other threads are seen
	 * on the UI thread; onDownloadEnded clears it and posts its UI work through runOnUiThread.
	 */
	volatile Call downloadCall;

	// Clears the finished download call and updates the download UI if it is still shown
	static void onDownloadEnded(WebViewGeneralActivity activity) {
		activity.downloadCall = null;
		// Skips the button update once the activity is finishing or the download panel has been
		// hidden, for example by handleLeftHomeButton.
		if (!activity.isFinishing()
				&& activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.runOnUiThread(new DownloadButtonUpdater(activity));
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.web_general_layout);
		webView = (WebView) this.findViewById(R.id.wv_general);
		calendarButton = (Button) findViewById(R.id.webview_calendar_bt);
		networkErrorView = findViewById(R.id.FL_network_error);
		reloadButton = (Button) findViewById(R.id.BT_reload);
		progressBar = (ProgressBar) findViewById(R.id.PB_download);
		progressText = (TextView) findViewById(R.id.TV_download);

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// Removes any interfaces registered under these three names, leaving storeAction, added
		// next, as the page's bridge.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.addJavascriptInterface(new StoreActionBridge(this),
				"storeAction");
		webView.setWebViewClient(new ActivityWebViewClient(this, this,
				networkErrorView));
		// The progress animator is sized to the display width.
		slowProgressBar = new ProgressAnimator(
				findViewById(R.id.slowly_progress_bar), getWindowManager()
						.getDefaultDisplay().getWidth()).resetLineHeight();
		webView.setWebChromeClient(chromeClient);
		Intent intent = getIntent();

		noTitle = intent.getBooleanExtra("no_title", false);
		url = intent.getStringExtra("url");

		showCalendar = intent.getExtras().getBoolean("isShow");
		if (showCalendar) {
			calendarButton.setVisibility(View.VISIBLE);
		}

		if (!noTitle) {
			title = intent.getStringExtra("title_name");
		}

		// Loading starts only when a url was passed. Except under the sxzq type, the progress
		// dialog goes up first, and ActivityWebViewClient dismisses it on the same condition.
		if (url != null) {
			if (!"sxzq".equals(AppContext.getInstance().getConfig()
					.getValue("app_type"))) {
				showProgressDialog();
			}

			webView.loadUrl(url);
		}
		if (searchButton != null) {
			searchButton.setVisibility(View.GONE);
		}

		// For the htzq app type, the "advertisement" config value can override the title. It must
		// start with "0" and is split on commas; every entry after the first is split on "|".
		// Example: "0,a|b|U|T" gives jump url U and title T, so title becomes T when url equals U.
		// A later matching entry wins.
		if ("htzq".equals(AppContext.getInstance().getAppType())) {
			String v = AppContext.getInstance().getConfig()
					.getValue("advertisement");

			if ((v != null && v.length() >= 0) && v.startsWith("0")) {
				String[] entries = v.split(",");
				for (int i = 1; i < entries.length; i++) {
					String[] parts = entries[i].split("\\|");
					String jumpUrl = parts[2];
					String jumpTitle = parts[3];
					if (url.equals(jumpUrl)) {
						title = jumpTitle;
					}
				}
			}
		}

		calendarButton.setOnClickListener(new PurchaseClickListener(this));
		reloadButton.setOnClickListener(new ReloadClickListener(this));
		progressBar.setOnClickListener(new DownloadClickListener(this));
		webView.setDownloadListener(new PdfDownloadListener(this));
	}

	/**
	 * Acts only while the tag is DOWNLOADING and a call exists. It cancels the request, fills the
	 * bar, restores the download-with-size label in white and returns the tag to IDLE so the next
	 * tap starts again. PdfDownloadListener sets the tag before the bar becomes visible, so
	 * callers that check visibility first always find one.
	 */
	final void cancelDownload() {
		DownloadTag tag = (DownloadTag) progressBar.getTag();
		if (tag.state == DownloadStatus.DOWNLOADING && downloadCall != null) {
			downloadCall.cancel();
			downloadCall = null;
			// ui update. Cancel
			progressBar.setProgress(progressBar.getMax());
			progressText
					.setText(getString(R.string.download_pdf) + tag.sizeLabel);
			progressText.setTextColor(getResources().getColor(
					R.color.white_color));
			// cur->idle
			tag.state = DownloadStatus.IDLE;

		}
	}

	/**
	 * With noTitle true the base title bar is never set up and urlTitleMap stays null; every other
	 * use of the map checks noTitle first.
	 */
	@Override
	protected final void initTitleBar() {
		if (!noTitle) {
			super.initTitleBar();
			urlTitleMap = new HashMap<String, String>();
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		if (title != null) {
			return title;
		}

		return "";
	}

	/**
	 * Returns true for every key, so all keys are consumed; only a back-key ACTION_DOWN does
	 * anything.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				handleLeftHomeButton();
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * The current url is read before goBack because the map is keyed by the page being left.
	 * Finishing or going back also cancels any running download and restores the web view if the
	 * download panel is showing.
	 */
	@Override
	public void handleLeftHomeButton() {
		if (webView.canGoBack()) {

			String lastUlr = webView.getUrl();
			webView.goBack();

			if (!noTitle) {

				String t = urlTitleMap.get(lastUlr);
				if (t != null) {

					titleText.setText(t);
					title = t;
				}
			}

		} else {
			finish();
		}
		if (progressBar.getVisibility() == View.VISIBLE) {
			cancelDownload();
			webView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			progressText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Nulling the animator lets ActivityChromeClient skip progress callbacks that arrive
		// later.
		if (null != slowProgressBar) {
			slowProgressBar.release();
			slowProgressBar = null;
		}
	}

	@Override
	public void finish() {
		webView.getSettings().setDisplayZoomControls(false);
		super.finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The inherited search button is hidden on every resume as well as at creation.
		if (searchButton != null) {
			searchButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Appends one IpoStockInfo per row to stockItems without clearing it, so repeated calls
	 * accumulate. The issue price is last_price formatted to two decimals, and stays "--" when
	 * formatDecimal throws.
	 */
	public void setItem(QueryResult result) {
		for (int i = 0; i < result.getRowCount(); i++) {
			result.moveToRow(i);
			IpoStockInfo ipoStockInfo = new IpoStockInfo();
			ipoStockInfo.setName(result.getString("stock_name"));
			ipoStockInfo.setCode(result.getString("stock_code"));
			String temp = result.getString("last_price");
			String issuPrice = "--";
			try {
				issuPrice = StringUtils.formatDecimal(temp, 2);
			} catch (Exception e) {
			}
			ipoStockInfo.setAllotMax(result.getString("high_amount"));
			ipoStockInfo.setIssuePrice(issuPrice);
			ipoStockInfo.setMarket(result.getString("exchange_type"));
			stockItems.add(ipoStockInfo);
		}
	}
}
