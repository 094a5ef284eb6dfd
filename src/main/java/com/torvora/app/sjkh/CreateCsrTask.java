/*
 * Returns a CSR string to the web page by calling the given JavaScript callback with 0 and the
 * CSR, passed through MainActivity.jsString and wrapped in single quotes.
 */
package com.torvora.app.sjkh;

class CreateCsrTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;
    private final String csr;

    CreateCsrTask(MainActivity.WebviewClick webviewClick, String callback, String csr) {
        this.webviewClick = webviewClick;
        this.callback = callback;
        this.csr = csr;
    }

    public void run() {
        this.webviewClick.activity.callJSFunc(this.callback + "(0,'" + MainActivity.jsString(this.csr) + "')");
    }
}
