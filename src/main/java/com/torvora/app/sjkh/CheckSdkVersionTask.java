/*
 * Answers a version query from the web page by calling a JavaScript function with the fixed
 * arguments '1' and '5012210'.
 */
package com.torvora.app.sjkh;

class CheckSdkVersionTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callbackFunc;

    CheckSdkVersionTask(MainActivity.WebviewClick webviewClick, String callbackFunc) {
        this.webviewClick = webviewClick;
        this.callbackFunc = callbackFunc;
    }

    public void run() {
        // A null or empty callback name falls back to checkSJKHSDKVersionCallBack.
        if (this.callbackFunc == null || "".equals(this.callbackFunc)) {
            this.webviewClick.activity.callJSFunc("checkSJKHSDKVersionCallBack('1','5012210')");
        } else {
            this.webviewClick.activity.callJSFunc(this.callbackFunc + "('1','5012210')");
        }
    }
}
