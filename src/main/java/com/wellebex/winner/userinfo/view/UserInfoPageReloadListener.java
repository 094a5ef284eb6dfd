/*
 * Click handler that reloads the user-info page through loadPage, which also resets cookies and
 * hides the error view.
 */
package com.wellebex.winner.userinfo.view;

import android.view.View;

/**
 * 错误页上的重新加载按钮
 */
final class UserInfoPageReloadListener implements View.OnClickListener {
    final UserInfoWebView page;

    UserInfoPageReloadListener(UserInfoWebView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.loadPage();
    }
}
