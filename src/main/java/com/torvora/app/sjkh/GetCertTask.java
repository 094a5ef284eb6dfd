/*
 * Runs on the UI thread and hands a certificate string, already read by WebviewClick.getCert, to
 * the page as callback('cert'), escaped with jsString so quotes in it cannot end the script
 * string.
 */
package com.torvora.app.sjkh;

class GetCertTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;
    private final String res;

    GetCertTask(MainActivity.WebviewClick webviewClick, String callback, String res) {
        this.webviewClick = webviewClick;
        this.callback = callback;
        this.res = res;
    }

    public void run() {
        try {
            this.webviewClick.activity.callJSFunc(this.callback + "('" + MainActivity.jsString(this.res) + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
