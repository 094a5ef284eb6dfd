/*
 * Retries the web page on click: the error view is hidden, then the web view loads the activity's
 * url again.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

final class UserInfoWebRetryClickListener implements View.OnClickListener {
    final UserInfoWebActivity webActivity;

    UserInfoWebRetryClickListener(UserInfoWebActivity activity) {
        webActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        webActivity.errorView.setVisibility(View.GONE);
        webActivity.webView.loadUrl(webActivity.url);
    }
}
