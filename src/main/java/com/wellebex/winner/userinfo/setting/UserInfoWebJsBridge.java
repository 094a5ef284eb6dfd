/*
 * Holds the web activity and declares methods marked for JavaScript calls; toString, also marked,
 * returns the fixed string "action".
 */
package com.wellebex.winner.userinfo.setting;

import android.webkit.JavascriptInterface;

public final class UserInfoWebJsBridge {
    final UserInfoWebActivity activity;

    public UserInfoWebJsBridge(UserInfoWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void forward(String s) {
    }

    @Override
    @JavascriptInterface
    public final String toString() {
        return "action";
    }
}
