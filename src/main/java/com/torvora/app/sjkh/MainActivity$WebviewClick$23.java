package com.torvora.app.sjkh;

class MainActivity$WebviewClick$23 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$callbackFunc;

    MainActivity$WebviewClick$23(MainActivity.WebviewClick webviewClick, String str) {
        this.webviewClick = webviewClick;
        this.val$callbackFunc = str;
    }

    public void run() {
        if (this.val$callbackFunc == null || "".equals(this.val$callbackFunc)) {
            this.webviewClick.activity.callJSFunc("checkSJKHSDKVersionCallBack('1','5012210')");
        } else {
            this.webviewClick.activity.callJSFunc(this.val$callbackFunc + "('1','5012210')");
        }
    }
}
