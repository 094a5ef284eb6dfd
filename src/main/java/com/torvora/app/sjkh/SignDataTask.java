/*
 * Sends a signature made on the bridge thread to the page as callback(0,'',signature), escaped
 * through jsString; the log line is written first, and any exception is printed without any answer
 * to the page.
 */
package com.torvora.app.sjkh;

import com.torvora.app.sjkh.common.WriteLogFile;

class SignDataTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;
    private final String signValue;

    SignDataTask(MainActivity.WebviewClick webviewClick, String callback, String signValue) {
        this.webviewClick = webviewClick;
        this.callback = callback;
        this.signValue = signValue;
    }

    public void run() {
        try {
            WriteLogFile.witeLog("MainActivity 生成签名 JS 方法：" + this.callback + "(0,'','" + this.signValue + "')");
            this.webviewClick.activity.callJSFunc(this.callback + "(0,'','" + MainActivity.jsString(this.signValue) + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
