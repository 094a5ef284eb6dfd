package com.torvora.app.sjkh;

class MainActivity$WebviewClick$24 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$cookieDomain;
    private final /* synthetic */ String val$cookiePath;
    private final /* synthetic */ String val$uploadUrl;

    MainActivity$WebviewClick$24(MainActivity.WebviewClick webviewClick, String str, String str2, String str3) {
        this.webviewClick = webviewClick;
        this.val$uploadUrl = str;
        this.val$cookieDomain = str2;
        this.val$cookiePath = str3;
    }

    public void run() {
        this.webviewClick.activity.uploadUrl = this.val$uploadUrl;
        this.webviewClick.activity.cookieDomain = this.val$cookieDomain;
        this.webviewClick.activity.cookiePath = this.val$cookiePath;
    }
}
