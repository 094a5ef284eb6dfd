/*
 * Wraps an Android WebView in a vertical layout that also holds a network-error panel with a
 * reload button and a progress bar. initView inflates the layout and wires PageLoadClient for
 * navigation and errors, and ProgressChromeClient for load progress. loadPage is the single way to
 * show a URL and swaps between the web content and the error panel. currentUrl keeps the last URL
 * loaded normally so ReloadTask can load it again. PageLoadClient reads the stock-price presenter
 * once after a page finishes and then clears it.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellebex.winner.application.hsactivity.trade.stockprice.StockPricePresenter;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.ProgressAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * WebView
 */
public class MyWebView extends LinearLayout {
    private WebView webView;
    private Context context;
    private FrameLayout errorView;
    /**
     * Last URL passed to loadPage other than the error marker. It is package-visible so ReloadTask
     * can reload it, and it is null until the first normal load.
     */
    String currentUrl;
    private PageLoadClient client;
    /**
     * Package-visible so ProgressChromeClient can feed it load progress.
     */
    ProgressAnimator progressHelper;
    private StockPricePresenter stockPriceCallback;
    private ArrayList<Pattern> urlPatterns = new ArrayList<Pattern>();
    private HashMap<String, Boolean> urlFlags = new HashMap<String, Boolean>();

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        this.setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.web_layout, null);
        this.addView(view);

        webView = (WebView) view.findViewById(R.id.winner_webview);
        errorView = (FrameLayout) view
                .findViewById(R.id.FL_network_error);
        View button = view.findViewById(R.id.BT_reload);

        button.setOnClickListener(new ReloadClickListener(this));
        // This view is passed twice; the client calls back through the owner argument to show the
        // error page and to read and clear the stock-price callback.
        client = new PageLoadClient(this, context, this);
        webView.setWebViewClient(client);

        // The context is cast to Activity, so this view must be created with an Activity context.
        // The display width sizes the progress bar.
        Display display = ((Activity) context).getWindowManager()
                .getDefaultDisplay();
        progressHelper = new ProgressAnimator(view.findViewById(R.id.slowly_progress_bar),
                display.getWidth()).resetLineHeight();
        webView.setWebChromeClient(new ProgressChromeClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A fixed marker is appended directly to the platform default user agent, with no
        // separator.
        String oldAgent = settings.getUserAgentString();
        String times = "TZYJ";
        String newAgent = oldAgent + times;
        settings.setUserAgentString(newAgent);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * 清空回调
     */
    public final void clearCallback() {
        stockPriceCallback = null;
    }

    public final StockPricePresenter getStockPriceCallback() {
        return stockPriceCallback;
    }

    /**
     * 加载页面
     */
    public final void loadPage(String url) {
        // "winner_web_error" is a marker, not a real URL. It loads a bundled asset page, shows the
        // error panel and hides the web view, and leaves currentUrl unchanged so a reload retries
        // the last normal URL. url must be non-null.
        if (url.equals("winner_web_error")) {
            webView.loadUrl("file:///android_asset/web_error/404x.html");
            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            // A normal load first restores the web view and hides any error panel left visible by
            // an earlier failure.
            if (errorView.getVisibility() == View.VISIBLE) {
                errorView.setVisibility(View.GONE);
            }
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }
            currentUrl = url;
            webView.loadUrl(currentUrl);
        }

    }

}
