package com.wellebex.winner.application.hsactivity.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.wellebex.stubs.HttpStandIn;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.hybird.WebPages;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "FZ info" (1-18-4): the home grid's 晨光综合资讯 opens FZInfo, which loads the page its
 * setting fz_info_url names; the start points that at the HTTP stand-in, whose page lists its
 * notices.
 */
@RunWith(RobolectricTestRunner.class)
public class FZInfoTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theGridItemShowsTheInfoPage() throws Exception {
        // The nanoTime remainder varies the title, e.g. 第417期市场早报, so a match cannot come from an
        // older release with the same text.
        String title = "第" + (System.nanoTime() % 1000) + "期市场早报";
        standIns.getHttp().addPressRelease(title, "今日要闻", "", HttpStandIn.daysFromToday(0));
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-18-4:晨光综合资讯");
        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "晨光综合资讯");
        assertNotNull("no 晨光综合资讯 in the home grid", item);
        item.performClick();
        FZInfo info = HomeJobs.started(main, FZInfo.class);
        // The extra carries the id that desktop_function pairs with the tapped caption.
        assertEquals("1-18-4", info.getIntent().getStringExtra("activity_id"));

        String url = standIns.getHttp().getBaseUrl() + "/trade_simulate/info/index_app.html?chnl=html5app";
        // The shadow only records the URL the WebView was asked to load; the page content is
        // checked separately through the fetch below.
        assertEquals(url, shadowOf(WebPages.webView(info.getWindow().getDecorView())).getLastLoadedUrl());
        String page = WebPages.fetch(url);
        assertTrue(page, page.contains("<h3>晨光综合资讯</h3>"));
        // indexOf > 0 requires the title to be present, and the comparison requires it to come
        // before 系统升级公告; if that notice is missing, its index is -1 and the check fails.
        assertTrue(page, page.indexOf(title) > 0 && page.indexOf(title) < page.indexOf("系统升级公告"));
    }
}
