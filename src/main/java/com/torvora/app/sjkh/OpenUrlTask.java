/*
 * Opens an address from the page in another app with a view intent on the UI thread; when no app
 * can handle it, nothing happens and the page gets no answer.
 */
package com.torvora.app.sjkh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class OpenUrlTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String url;

    OpenUrlTask(MainActivity.WebviewClick webviewClick, String url) {
        this.webviewClick = webviewClick;
        this.url = url;
    }

    public void run() {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            webviewClick.activity.startActivity(it);
        } catch (ActivityNotFoundException e) {
        }
    }
}
