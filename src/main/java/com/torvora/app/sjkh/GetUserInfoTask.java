/*
 * Answers the page with the stored account as callback('username','password','accountType'), each
 * read from MainActivity's static fields and escaped with jsString; a null field arrives as the
 * text 'null' because jsString uses String.valueOf.
 */
package com.torvora.app.sjkh;

class GetUserInfoTask implements Runnable {
    final MainActivity.WebviewClick click;
    private final String callback;

    GetUserInfoTask(MainActivity.WebviewClick webviewClick, String callback) {
        this.click = webviewClick;
        this.callback = callback;
    }

    public void run() {
        System.out.println(">>>>>>>>>>>> accountType" + MainActivity.accountType);
        this.click.activity.callJSFunc(this.callback + "('" + MainActivity.jsString(MainActivity.username) + "','" + MainActivity.jsString(MainActivity.password) + "','" + MainActivity.jsString(MainActivity.accountType) + "')");
    }
}
