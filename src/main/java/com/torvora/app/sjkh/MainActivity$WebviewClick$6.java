package com.torvora.app.sjkh;

class MainActivity$WebviewClick$6 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$callback;
    private final /* synthetic */ String val$cert;
    private final /* synthetic */ String val$sn;

    MainActivity$WebviewClick$6(MainActivity.WebviewClick webviewClick, String str, String str2, String str3) {
        this.webviewClick = webviewClick;
        this.val$sn = str;
        this.val$cert = str2;
        this.val$callback = str3;
    }

    public void run() {
        try {
            this.webviewClick.activity.certHandle.saveCert(this.val$sn, this.val$cert);
            this.webviewClick.activity.callJSFunc(this.val$callback + "(0)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
