package com.wellebex.winner.application.hsactivity.hybird;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.StockPricePresenter;
import com.wellebex.winner.helper.ActivityNavigator;

public final class WinnerWebViewClient extends WebViewClient {

	private Context context;
	private WinnerWebView winnerWebView;

	public WinnerWebViewClient(Context context, WinnerWebView winnerWebView) {

		this.context = context;
		this.winnerWebView = winnerWebView;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// currentUrl still holds the url last passed to WinnerWebView.loadUrl, and that is what
		// the reload button retries.
		winnerWebView.loadUrl(WinnerWebView.WEB_ERROR);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Every SSL error cancels the request, so such pages never load.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null)
			return super.shouldOverrideUrlLoading(null, (String) null);

		// 如果是返回首页,则结束当前Activity
		if (url.equals("http://hs.app.backlocation.com/")) {
			((Activity) context).finish();
			return true;
		} else if (url.startsWith("android://")) {
			return true;
		}

		// Any tag, such as "isOpenNewPage" from setIsOpenNewPage, sends the link to a new screen
		// through route "1-65" with the url as an extra; a Bundle tag's extras are copied in
		// first.
		if (view.getTag() != null) {
			Object tag = view.getTag();
			Intent intent = new Intent();
			if (tag instanceof Bundle) {
				Bundle bundle = (Bundle) tag;
				intent.putExtras(bundle);
			}
			intent.putExtra("url", url);
			ActivityNavigator.openActivity(context, "1-65", intent);
			return true;
		} else {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {

		super.onLoadResource(view, url);

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Dismisses only when the host is an AbstractTradeActivity whose dialog is currently
		// showing.
		if (((Activity) context) instanceof AbstractTradeActivity
				&& ((AbstractTradeActivity) context)
						.isProgressDialogShowing()) {
			((AbstractTradeActivity) context).dismissProgressDialog();
		}

		// The presenter is cleared after one request, so only the first page to finish after
		// setWebHomeTradePresenter triggers requestTimeStamp.
		StockPricePresenter webHomeTradePresenter = winnerWebView
				.getWebHomeTradePresenter();
		if (webHomeTradePresenter != null) {

			webHomeTradePresenter.requestTimeStamp();
			winnerWebView.setWebHomeTradePresenter(null);
		}
	}

}
