package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Customer service" (1-70): the server's config puts 在线客服 in the home nine-grid; its
 * button opens KeFuHybridActivity on the winner_config page online_service_url, the stand-in's
 * service page with its hotline. The page's 返回 calls mobile.goToMain, which reaches the app: with
 * no page history the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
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
    public void theServiceIconOpensTheStandInsServicePageAndItsBackReachesTheApp() throws Exception {
        // The suffix changes from run to run, so only a freshly served page matches; e.g. nanoTime
        // % 9000 = 345 gives 400-820-1345.
        String hotline = "400-820-" + (1000 + (int) (System.nanoTime() % 9000));
        standIns.getHttp().setServiceHotline(hotline, "全天 24 小时");
        // The grid config must contain 1-70 for the 在线客服 item to exist.
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-70:在线客服,1-19:帮助");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "在线客服");
        assertNotNull("no 在线客服 in the home grid", item);
        item.performClick();
        KeFuHybridActivity service = HomeJobs.started(main, KeFuHybridActivity.class);
        assertEquals("1-70", service.getIntent().getStringExtra("activity_id"));
        String url = standIns.getHttp().getBaseUrl() + "/web/service_im.html";
        // Compared exactly, so the screen must load the page with no query string added.
        assertEquals(url, shadowOf(service.webView).getLastLoadedUrl());

        String html = WebPages.fetch(url);
        assertTrue(html, html.contains("客服热线：" + hotline) && html.contains("mobile.goToMain()"));

        // the page's 返回: mobile.goToMain()
        KeFuChromeClient bridge = (KeFuChromeClient) shadowOf(service.webView).getJavascriptInterface("mobile");
        assertNotNull("the page has no mobile", bridge);
        // Called on the test thread rather than from script; idling the looper then runs any work
        // the call posted.
        bridge.goToMain();
        ShadowLooper.idleMainLooper();
        assertTrue("the service screen stayed open", service.isFinishing());
    }
}
