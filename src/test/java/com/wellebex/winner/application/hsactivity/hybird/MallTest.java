package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Mall" (2-38): the server's config puts 商城 in the home nine-grid; its button opens
 * WebViewGeneralActivity on the client_info_config page store_list_url, the stand-in's mall with
 * its products. A product's click calls the page's bridge storeAction.OTCdeal, which reaches the
 * app: with no trade account logged in, the trade login opens with the subscription (1-21-21-1-3)
 * of that product queued next.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Shared by the class; created before all tests and stopped after them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Stays null if startStandIns threw.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theMallIconOpensTheStandInsMallAndAProductReachesTheApp() throws Exception {
        // A six-digit code that varies per run; e.g. nanoTime % 800000 = 23456 gives "123456".
        String code = String.format("%06d", 100000 + (int) (System.nanoTime() % 800000));
        // The "0" given here comes back as prod_status in the intent below.
        standIns.getHttp().addProduct(code, "测试理财" + code, "0", "期限30天");
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,2-38:商城,1-19:帮助");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "商城");
        assertNotNull("no 商城 in the home grid", item);
        item.performClick();
        WebViewGeneralActivity mall = HomeJobs.started(main, WebViewGeneralActivity.class);
        assertEquals("2-38", mall.getIntent().getStringExtra("activity_id"));
        String url = standIns.getHttp().getBaseUrl() + "/web/store_list.html";
        assertEquals(url, shadowOf(mall.webView).getLastLoadedUrl());

        String html = WebPages.fetch(url);
        assertTrue(html, html.contains("测试理财" + code) && html.contains("稳健增利1号"));
        // Group 1 captures the single-quoted data-args value that contains the code, the argument
        // the page hands to OTCdeal.
        Matcher m = Pattern.compile("data-args='([^']*" + code + "[^']*)'").matcher(html);
        assertTrue(html, m.find());

        // the page's click: storeAction.OTCdeal(args)
        StoreActionBridge bridge = (StoreActionBridge) shadowOf(mall.webView).getJavascriptInterface("storeAction");
        assertNotNull("the page has no storeAction", bridge);
        // Called on the test thread with the page's own argument string; the started intent is
        // read right after.
        bridge.OTCdeal(m.group(1));
        Intent next = shadowOf(mall).getNextStartedActivity();
        assertNotNull("the product's click opened nothing", next);
        // The extras carry the product through the login: its code and status, the login's own id
        // 1-21-1 and the queued 1-21-21-1-3.
        assertEquals(code, next.getStringExtra("fund_code"));
        assertEquals("0", next.getStringExtra("prod_status"));
        assertEquals("1-21-21-1-3", next.getStringExtra("next_activity_id"));
        assertEquals("1-21-1", next.getStringExtra("activity_id"));
    }
}
