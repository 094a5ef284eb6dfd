/*
 * Passes the product code from the starting intent to the page once: callback('code') runs only
 * while MainActivity.prodCode is set, and the field is then cleared so later calls send nothing.
 */
package com.torvora.app.sjkh;

class GetProdCodeTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;


    GetProdCodeTask(MainActivity.WebviewClick webviewClick, String callback) {
        this.webviewClick = webviewClick;
        this.callback = callback;
    }

    public void run() {
        if (MainActivity.prodCode != null) {
            this.webviewClick.activity.callJSFunc(this.callback
                    + "('" + MainActivity.jsString(MainActivity.prodCode) + "')");
            MainActivity.prodCode = null;
        }
    }
}
