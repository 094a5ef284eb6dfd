/*
 * Error handler for the user info web view. When the base client reports an error, it saves the
 * message in the activity, shows the error view and loads a bundled error page.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.winner.application.hsactivity.hybird.BaseWebViewClient;

final class UserInfoWebClient extends BaseWebViewClient {

    final UserInfoWebActivity activity;

    UserInfoWebClient(UserInfoWebActivity activity, Context context, View wbErrorView) {
        super(context, wbErrorView);
        this.activity = activity;
    }

    @Override
    public final void showError(WebView view, String errorMsg) {
        // The error message, not a page address, is stored in the activity's url field.
        this.activity.url = errorMsg;
        // contentView is inherited from BaseWebViewClient.
        this.contentView.setVisibility(View.VISIBLE);
        // The error page is loaded from the app's assets, so it needs no network.
        view.loadUrl("file:///android_asset/web_error/404x.html");
    }
}
