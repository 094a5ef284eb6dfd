/*
 * Helpers for the web-page tests: fetch() reads a page over HTTP the way a WebView would load it,
 * and webView() finds the first WebView in a view tree.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * For the web-page tests: Robolectric's WebView renders nothing, so a test reads the page the
 * WebView was given from the stand-in itself, as the WebView would. Test code only.
 */
public final class WebPages {

    /**
     * Not instantiable; all members are static.
     */
    private WebPages() {
    }

    /** The page at {@code url} (HTTP 200), as text. */
    public static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test, with the URL as the message, before the body is
        // read.
        assertEquals(url, 200, c.getResponseCode());
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Always decoded as UTF-8, whatever charset the response declares.
        return out.toString("UTF-8");
    }

    /** The first WebView in the view's tree; null if none. */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof test in the loop condition skips leaf views; children are searched in
        // order, each subtree fully before the next.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
