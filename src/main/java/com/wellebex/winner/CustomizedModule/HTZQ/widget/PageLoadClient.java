package com.wellebex.winner.CustomizedModule.HTZQ.widget;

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

/**
 * 加载页面，出错页面。
 */

final class PageLoadClient extends WebViewClient {
    final MyWebView webView;
    private Context context;
    private MyWebView owner;

    public PageLoadClient(MyWebView webView, Context context, MyWebView owner) {
        this.webView = webView;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final void onReceivedError(WebView view, int errCode,
                                String description, String failingUrl) {
        // This goes through the owner's error marker rather than a real URL.
        owner.loadPage("winner_web_error");
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Cancelling stops loading any page whose certificate fails validation instead of
        // proceeding.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url == null) {
            return super.shouldOverrideUrlLoading(null, (String) null);
        }

        // This is an exact string match, trailing slash included. The context is cast to Activity
        // and finished, and returning true stops the WebView from loading it.
        if (url.equals("http://hs.app.backlocation.com/")) {
            ((Activity) context).finish();
            return true;
        }

        if (url.startsWith("android://")) {
            return true;
        } else {
            // A tag on the WebView turns on interception. A Bundle tag has its extras copied into
            // the intent and any other tag type is ignored. The clicked url is then added as "url"
            // before the page under the route key opens.
            if (view.getTag() != null) {
                Object tag = view.getTag();
                Intent intent = new Intent();
                if (tag instanceof Bundle) {
                    intent.putExtras((Bundle) tag);
                }
                intent.putExtra("url", url);
                ActivityNavigator.openActivity(context, "1-65", intent);
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {

        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {


    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog is dismissed only when the context is an AbstractTradeActivity that is
        // currently showing one; other hosts skip this.
        if ((Activity) context instanceof AbstractTradeActivity && ((AbstractTradeActivity) context).isProgressDialogShowing()) {
            ((AbstractTradeActivity) context).dismissProgressDialog();
        }
        // The callback fires once and is then cleared, so later page finishes do nothing here
        // while it stays null.
        StockPricePresenter callback = owner.getStockPriceCallback();
        if (callback != null) {
            callback.requestTimeStamp();
            owner.clearCallback();
        }
    }
}
