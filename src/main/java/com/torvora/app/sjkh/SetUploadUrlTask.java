/*
 * Replaces the activity's upload address and cookie settings on the UI thread; uploadPicture reads
 * uploadUrl and cookieDomain when an upload starts, so only later uploads see the change, and a
 * null cookieDomain makes it look up the upload address's cookie instead.
 */
package com.torvora.app.sjkh;

class SetUploadUrlTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String cookieDomain;
    private final String cookiePath;
    private final String uploadUrl;

    SetUploadUrlTask(MainActivity.WebviewClick webviewClick, String uploadUrl, String cookieDomain, String cookiePath) {
        this.webviewClick = webviewClick;
        this.uploadUrl = uploadUrl;
        this.cookieDomain = cookieDomain;
        this.cookiePath = cookiePath;
    }

    public void run() {
        this.webviewClick.activity.uploadUrl = this.uploadUrl;
        this.webviewClick.activity.cookieDomain = this.cookieDomain;
        this.webviewClick.activity.cookiePath = this.cookiePath;
    }
}
