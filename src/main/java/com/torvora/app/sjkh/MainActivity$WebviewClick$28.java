package com.torvora.app.sjkh;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

class MainActivity$WebviewClick$28 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$url;

    MainActivity$WebviewClick$28(MainActivity.WebviewClick webviewClick, String str) {
        this.webviewClick = webviewClick;
        this.val$url = str;
    }

    public void run() {
        Uri uri = Uri.parse(val$url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            webviewClick.activity.startActivity(it);
        } catch (ActivityNotFoundException e) {
        }
    }
}
