/*
 * Drives the app in Robolectric from the home grid to the outer-market page and checks that two
 * futures rows appear, oil before gold, with no index among them. CL's last price is changed
 * before the home page loads, and that change alone decides the order the test expects. The
 * expected rows are fixed strings, so they depend on the book's previous closes for CL and GC.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Outer market (外盘行情, 1-15)": the server's config puts 外盘行情 in the home nine-grid;
 * with the default futures source (outer_disc_futures_data_source 1) its button opens
 * OuterDiscActivity, which takes its tabs from the quote init's futures markets abroad
 * (0x5300..0x53FF) and asks the quote module for the first tab's contracts (5009), sorted by
 * change; it lists the stand-in's futures abroad and none of the global indices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OuterDiscTest {
    /**
     * Shared by the class; null if startStandIns throws, hence the null check on stop.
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
    public void theGridButtonListsTheFuturesAbroad() throws Exception {
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-15:外盘行情,1-19:帮助");
        // At 63.00 CL shows change 3.00 and 5.00%, so its previous close is 60.00; that beats GC's
        // 2.00%, so a list sorted by change must put 纽约原油 above 纽约黄金.
        standIns.getGateway().getBook().setLastPrice("CL", "63.00");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "外盘行情");
        assertNotNull("no 外盘行情 in the home grid", item);
        item.performClick();
        OuterDiscActivity page = HomeJobs.started(main, OuterDiscActivity.class);
        assertEquals("1-15", page.getIntent().getStringExtra("activity_id"));
        // Rows here are name, code, price, percent and change, each ending in a newline, with no
        // previous-close line.
        boolean shown = HomeJobs.shows(page, 20000, "纽约原油\nCL\n63.00\n5.00%\n3.00\n", "纽约黄金\nGC\n1836.00\n2.00%\n36.00\n");
        // The screenshot is saved before any assertion, so it is kept even when the checks fail.
        StartApp.saveScreen(page, new File("target/screenshots/outer-disc.png"));
        String screen = StartApp.screenText(page);
        assertTrue("screen: " + screen, shown);
        // shown was asserted just before, so both names are present and both indexOf results are
        // real positions.
        assertTrue("not by change: " + screen, screen.indexOf("纽约原油") < screen.indexOf("纽约黄金"));
        // 道琼斯 would only appear if the page had also asked for index markets.
        assertFalse("a global index among the futures: " + screen, screen.contains("道琼斯"));
    }
}
