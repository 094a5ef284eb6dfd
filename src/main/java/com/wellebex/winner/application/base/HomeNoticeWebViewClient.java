/*
 * Shows the notice popup once the web view finishes loading content, and records load errors so
 * that a failed page never shows it.
 */
package com.wellebex.winner.application.base;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;

public final class HomeNoticeWebViewClient extends WebViewClient
{
  /**
   * Set by any error and never cleared; because initPopup reuses one client, a single failed load
   * blocks the popup for the rest of the manager's life.
   */
  private boolean hasError;
  final HomeNoticeManager manager;

  public HomeNoticeWebViewClient(HomeNoticeManager paramHomeNoticeManager)
  {
    super();
    this.manager = paramHomeNoticeManager;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    // the popup is only shown once the page loaded without errors
    if (!this.hasError)
    {
      // popupShown stops the popup from reappearing when another page finishes; the window is
      // dimmed to half opacity before the popup is shown over the activity's title view with zero
      // offsets.
      if ((this.manager.popupWindow != null) && (!this.manager.popupWindow.isShowing()) && (!this.manager.popupShown))
      {
        this.manager.setWindowAlpha(0.5F);
        PopupWindow localPopupWindow = this.manager.popupWindow;
        Activity localActivity = this.manager.activity;
        localPopupWindow.showAtLocation((android.view.View) localActivity.findViewById(R.id.title), 17, 0, 0);
        this.manager.popupShown = true;
      }
    }
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
    this.hasError = true;
  }
}
