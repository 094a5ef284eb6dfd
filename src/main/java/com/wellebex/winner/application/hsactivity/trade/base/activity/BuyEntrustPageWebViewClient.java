/*
 * WebViewClient for BuyEntrustActivity that loads each requested URL into the same WebView through
 * loadUrl and returns false, so navigation stays inside that WebView.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BuyEntrustPageWebViewClient extends WebViewClient
{
  final BuyEntrustActivity activity;

  BuyEntrustPageWebViewClient(BuyEntrustActivity paramBuyEntrustActivity)
  {
    this.activity = paramBuyEntrustActivity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    paramWebView.loadUrl(paramString);
    return false;
  }
}
