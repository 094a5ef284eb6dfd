/*
 * Chrome client for KeFuHybridActivity that also acts as a JavaScript interface: page scripts can
 * ask for a camera capture or to go back, and file-chooser requests from the page are forwarded to
 * the activity. JavaScript interface calls arrive off the UI thread, so going back is posted with
 * runOnUiThread.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

final class KeFuChromeClient extends WebChromeClient {
    final KeFuHybridActivity activity;

    KeFuChromeClient(KeFuHybridActivity activity) {
        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public final String toString() {
        return "mobile";
    }

    @JavascriptInterface
    public final void getCamera() {
        if (KeFuHybridActivity.isSdCardMounted()) {
            // The capture writes to the URI from getHeaderImageUri, and the result returns to the
            // activity under request code 4; without mounted storage a toast is shown instead.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", KeFuHybridActivity.getHeaderImageUri());
            intent.putExtra("android.intent.extra.videoQuality", 0);
            this.activity.startActivityForResult(intent, 4);
            return;
        }
        Toast.makeText(activity, "请插入sd卡", 1).show();
    }

    @JavascriptInterface
    public final void goToMain() {
        this.activity.runOnUiThread(new GoBackRunnable(this));
    }

    /**
     * Three overloads with different argument lists all go to the same activity helper, ignoring
     * any accept type or capture argument.
     */
    public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
        KeFuHybridActivity.openFileChooser(this.activity, uploadMsg);
    }

    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        KeFuHybridActivity.openFileChooser(this.activity, uploadMsg);
    }

    public final void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        KeFuHybridActivity.openFileChooser(this.activity, uploadMsg);
    }
}
