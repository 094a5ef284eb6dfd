/*
 * Holds a WebEventListener and exposes only toString to page scripts, which returns the fixed
 * string "egos".
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.JavascriptInterface;

public final class EgosJsBridge {
    private WebEventListener listener;

    public EgosJsBridge(WebEventListener paramWebEventListener) {
        this.listener = paramWebEventListener;
    }

    @Override
    @JavascriptInterface
    public final String toString() {
        return "egos";
    }
}
