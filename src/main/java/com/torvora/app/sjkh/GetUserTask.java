/*
 * Sends the stored account to the page as callback('username','password'), taken from
 * MainActivity's static fields that the starting intent or SaveUserTask fill, each escaped through
 * jsString.
 */
package com.torvora.app.sjkh;

class GetUserTask implements Runnable {
    final MainActivity.WebviewClick click;
    private final String callback;

    GetUserTask(MainActivity.WebviewClick webviewClick, String callback) {
        this.click = webviewClick;
        this.callback = callback;
    }

    public void run() {
        System.out.println(">>>>>>>>>> getUser [ " + MainActivity.username + " ]");
        this.click.activity.callJSFunc(this.callback + "('" + MainActivity.jsString(MainActivity.username) + "','" + MainActivity.jsString(MainActivity.password) + "')");
    }
}
