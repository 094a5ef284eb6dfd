/*
 * Shows a web page for one stock inside the stock activity frame. The URL comes from config
 * f10_source_url_hk, filled with the quote symbol of the StockPosition passed as extra stock_key.
 * A WebView loads it, the Back key walks its history, and stock switching is turned off.
 */
package com.wellebex.winner.application.hsactivity.trade;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

public class NetVoteMotionGuangDa extends AbstractStockActivity {
    private String voteUrl = null;
    WebView webView;

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, the title is set to F10 and the inherited buttons and subtitle are
        // hidden.
        setCustomeTitle("F10");
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        childTitleText.setVisibility(View.GONE);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        StockPosition position = (StockPosition) extras.get("stock_key");
        String url = AppContext.getInstance().getConfig().getString("f10_source_url_hk");
        // If the URL is empty or no position was passed, no content view is set and webView stays
        // null.
        if (!StringUtils.isEmpty(url) && position != null) {
            // Every "*****" is replaced, e.g. a template ending in code=***** with symbol 600000
            // ends in code=600000.
            voteUrl = url.replace("*****", position.getQuoteSymbol());
            setContentView(R.layout.stock_net_vote_guang_da_activity);
            webView = (WebView) findViewById(R.id.stock_net_vote_guang_da_webview);
            WebSettings ws = webView.getSettings();
            ws.setBuiltInZoomControls(true);
            ws.setUseWideViewPort(true);
            ws.setJavaScriptEnabled(true);
            ws.setSupportZoom(true);
            ws.setDomStorageEnabled(true);
            ws.setAllowFileAccess(true);
            ws.setUseWideViewPort(true);
            webView.setWebViewClient(new NetVoteWebViewClient(this));
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.requestFocus();
            ws.setLoadWithOverviewMode(true);
            webView.loadUrl(voteUrl);
            // A WebView keeps one client, so this call replaces the NetVoteWebViewClient set
            // above. Link clicks then go through NetVoteUrlOverrideClient.
            webView.setWebViewClient(new NetVoteUrlOverrideClient(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView stays null when no URL is configured or no stock was passed
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected final boolean canSwitchStock() {
        // Together with the empty prev/next methods below, this keeps the page on the stock it was
        // opened with.
        return false;
    }

    @Override
    protected final void showPrevStock(StockPosition position) {
    }

    @Override
    protected final void showNextStock(StockPosition position) {
    }
}
