package com.wellebex.winner.application.base.viewImpl.HomeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web home page (show_type_home 3) holds the cpschome bridge: a link to a page of the home
 * page's site (web_url_home) loads in it, a link to another site opens outside it.
 */
@RunWith(RobolectricTestRunner.class)
public class CpscWebViewClientTest {
    @Test
    public void onlyTheHomePagesSiteLoadsBesideTheBridge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        CpscWebViewClient client = new CpscWebViewClient(null);
        String news = "file:///android_asset/www/fzzq/ANDROID/index/news.html";

        client.shouldOverrideUrlLoading(webView, news);
        client.shouldOverrideUrlLoading(webView, "http://example.com/page");

        assertEquals(news, shadowOf(webView).getLastLoadedUrl());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.com/page", opened.getDataString());
    }
}
