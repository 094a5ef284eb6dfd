/*
 * Hosts the WebView for the stock price page: it creates the presenter, wires the JavaScript
 * bridge and the presenter into the WebView, and loads the start page for one activity id.
 */
package com.wellebex.winner.application.hsactivity.trade.stockprice;

import android.os.Bundle;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hybird.JsFunction;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.cache.version.ConfigManager;
import com.wellebex.winner.trades.R;

public class WebHomeTradeActivity extends AbstractTradePage{
 
    private WinnerWebView webView;
    StockPricePresenter presenter;


	@Override
    public void onWellebexCreate(Bundle savedInstanceState) {
    	// Created before the WebView is looked up, so setWebHomeTradePresenter below receives a
    	// non-null presenter.
    	presenter = new StockPricePresenter(this);
    	  // 设置页面布局
    	setContentView(R.layout.activity_stock_price);
		webView = (WinnerWebView) findViewById(R.id.webview);
		
		JsFunction jsfunc = new JsFunction(this);
		webView.addJavascriptInterface(jsfunc, "interactObj");
		webView.setWebHomeTradePresenter(presenter);
		
        String activityCode = getActivityId();
	    // Any other activity id leaves the WebView without a page.
	    if(activityCode.equals("1-21-55-1")) {
	    	ConfigManager config = AppContext.getInstance().getConfig();
	    	String pagerUrl = config.getString("pre_stock_price_url");
	        presenter.activity.loadPage(pagerUrl);
	    }

    }

	/**
	 * Needs webView, so it may only be called after onWellebexCreate has run.
	 */
	public final void loadPage(final String url) {
		webView.loadUrl(url);
	}

}
