package com.torvora.app.sjkh;

class MainActivity$WebviewClick$3 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ int val$picNo;

    MainActivity$WebviewClick$3(MainActivity.WebviewClick webviewClick, int i) {
        this.webviewClick = webviewClick;
        this.val$picNo = i;
    }

    public void run() {
        if (webviewClick.activity.isOnlySupportTakePicture) {
            //只支持拍照直接打开相机
            webviewClick.activity.openCamera(webviewClick.activity.pictureNo);
        } else if (webviewClick.activity.pictureNo == 2) {
            webviewClick.activity.openCamera(webviewClick.activity.pictureNo);
        } else {
            webviewClick.activity.switchPicture(this.val$picNo);
        }
    }
}
