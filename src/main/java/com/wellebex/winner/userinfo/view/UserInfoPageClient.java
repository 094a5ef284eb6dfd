/*
 * WebViewClient for the user-info page: on a load error it makes the base class's contentView
 * visible and loads a bundled error page into the same WebView.
 */
package com.wellebex.winner.userinfo.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.winner.application.hsactivity.hybird.BaseWebViewClient;

/**
 * 加载失败时显示错误提示和本地错误页
 */
final class UserInfoPageClient extends BaseWebViewClient {

    final UserInfoWebView page;

    UserInfoPageClient(UserInfoWebView page, Context context, View errorView) {
        super(context, errorView);
        this.page = page;
    }

    @Override
    public final void showError(WebView view, String failingUrl) {
        this.contentView.setVisibility(View.VISIBLE);
        view.loadUrl("file:///android_asset/web_error/404x.html");
    }
}
