package com.wellebex.winner.application.hsactivity.info;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stubs.InfoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoRealtimeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Realtime news" (1-44): the home grid's 实时资讯 opens the list of the columns that the
 * server's xnrealtime_market_type names; it shows the newest articles the stand-in's info desk
 * holds in that column.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeNewsTest {
    /**
     * Shared by every test of the class; it stays null if startup threw, which is why the teardown
     * checks it.
     */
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
    public void theRealtimeListShowsTheColumnsNewestArticles() throws Exception {
        InfoDesk desk = standIns.getGateway().getInfo();
        InfoDesk.Column column = desk.addColumn("RT01", "盘中快讯");
        // The nanoTime remainder adds up to three digits to the title, e.g. 午间快讯417, so the
        // asserted title is unlikely to match another article with the same text.
        final InfoDesk.Article article = desk.publish("RT01", "午间快讯" + (System.nanoTime() % 1000), "两市半日成交放量。");
        // The value joins the column's name and the service number addColumn returned with a
        // hyphen; both config entries are written before the launch below.
        standIns.getGateway().putConfig("xnrealtime_market_type", "盘中快讯-" + column.serviceNo);
        // Grid entries are comma-separated id:caption pairs; the grid item is looked up by its
        // caption, so 实时资讯 must match here and at the lookup.
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-44:实时资讯,1-19:帮助");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "实时资讯");
        assertNotNull("no 实时资讯 in the home grid", item);
        item.performClick();
        InfoRealtimeActivity page = HomeJobs.started(main, InfoRealtimeActivity.class);
        // Polls for up to 15000 ms; on failure the message carries the whole screen text.
        assertTrue("the article is not listed; screen:\n" + StartApp.screenText(page),
                HomeJobs.shows(page, 15000, article.title));
    }
}
