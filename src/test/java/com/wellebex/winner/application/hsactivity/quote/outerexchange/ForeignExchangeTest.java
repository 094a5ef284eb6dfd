/*
 * Checks that the 外汇行情 button in the home grid opens OuterExchangeActivity with id 1-16 and that
 * it lists the exchange rates. The gateway's desktop_function config is put in before the app
 * starts, so the grid is built from it. Then the grid item is tapped, the activity it starts is
 * caught, and the test waits for the currency names, codes and rates.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/**
 * The job "FX quotes (1-16)": the server's config puts 外汇行情 in the home nine-grid; with the
 * default FX data source (0) its button opens OuterExchangeActivity, which asks the notice module
 * for the exchange rates (100/20298) from the first; it lists the stand-in's rates with their
 * base currency.
 */
@RunWith(RobolectricTestRunner.class)
public class ForeignExchangeTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // startStandIns may have thrown before the field was set, so it can still be null
            // here.
            standIns.stop();
        }
    }

    @Test
    public void theGridButtonListsTheExchangeRates() throws Exception {
        // The config is a comma-separated list of id:label pairs, and the 1-16 entry is what puts
        // the 外汇行情 button in the grid.
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-16:外汇行情,1-19:帮助");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "外汇行情");
        assertNotNull("no 全球指数 in the home grid", item);
        item.performClick();
        OuterExchangeActivity page = HomeJobs.started(main, OuterExchangeActivity.class);
        // The activity_id extra has to match the 1-16 id from the config entry that created the
        // button.
        assertEquals("1-16", page.getIntent().getStringExtra("activity_id"));
        // The names, codes and rates of both currencies have to appear within 20000, along with
        // 人民币.
        boolean shown = HomeJobs.shows(page, 20000, "美元", "USD", "6.5000", "人民币", "港元", "HKD", "0.9200");
        assertTrue("screen: " + StartApp.screenText(page), shown);
    }
}
