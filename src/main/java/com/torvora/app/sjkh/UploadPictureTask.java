/*
 * Chooses how the page's photo request is taken: the camera directly when isOnlySupportTakePicture
 * is set or the photo number is 2, otherwise the camera-or-album dialog.
 */
package com.torvora.app.sjkh;

class UploadPictureTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final int picNo;

    UploadPictureTask(MainActivity.WebviewClick webviewClick, int picNo) {
        this.webviewClick = webviewClick;
        this.picNo = picNo;
    }

    public void run() {
        if (webviewClick.activity.isOnlySupportTakePicture) {
            //只支持拍照直接打开相机
            webviewClick.activity.openCamera(webviewClick.activity.pictureNo);
        } else if (webviewClick.activity.pictureNo == 2) {
            // Photo number 2 always goes straight to the camera, even without the camera-only
            // flag.
            webviewClick.activity.openCamera(webviewClick.activity.pictureNo);
        } else {
            webviewClick.activity.switchPicture(this.picNo);
        }
    }
}
