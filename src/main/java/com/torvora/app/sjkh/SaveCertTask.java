/*
 * Stores the issued certificate under its serial number through CertHandle, then answers
 * callback(0); if saving throws, the exception is only printed and the page gets no answer at all.
 */
package com.torvora.app.sjkh;

class SaveCertTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;
    private final String cert;
    private final String sn;

    SaveCertTask(MainActivity.WebviewClick webviewClick, String sn, String cert, String callback) {
        this.webviewClick = webviewClick;
        this.sn = sn;
        this.cert = cert;
        this.callback = callback;
    }

    public void run() {
        try {
            this.webviewClick.activity.certHandle.saveCert(this.sn, this.cert);
            this.webviewClick.activity.callJSFunc(this.callback + "(0)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
