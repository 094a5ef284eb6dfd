/*
 * Drives the app in Robolectric from the home grid to the global-index page and checks that two
 * indices from the gateway's book appear as full rows. The expected rows are built by row from the
 * book's own figures, so they follow whatever prices the book holds. The config is put on the
 * gateway before HomeJobs.home runs, because the grid is built from it when the home page loads.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Global indices (1-32)": the server's config puts 全球指数 in the home nine-grid; its
 * button opens GlobalIndexActivity, which takes its tabs from the quote init's markets abroad
 * (0x5100..0x52FF) and asks the quote module for the first tab's indices (5009); it lists the
 * stand-in's indices of that market with their price, percent and change against the previous
 * close (field 77 for indices) and the previous close.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalIndexTest {
    /**
     * Shared by every test in the class; it stays null if startStandIns throws, which is why
     * stopStandIns checks it before stopping.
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
    public void theGridButtonListsTheFirstMarketsIndices() throws Exception {
        // 1-32 is also the activity_id the opened page's intent must carry, checked a few lines
        // below.
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-32:全球指数,1-19:帮助");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "全球指数");
        assertNotNull("no 全球指数 in the home grid", item);
        item.performClick();
        GlobalIndexActivity page = HomeJobs.started(main, GlobalIndexActivity.class);
        assertEquals("1-32", page.getIntent().getStringExtra("activity_id"));
        TradeBook book = standIns.getGateway().getBook();
        // Both rows must be on screen before the 20000 timeout ends; the rows are derived, so
        // changing DJI or IXIC prices in the book does not need this line changed.
        boolean shown = HomeJobs.shows(page, 20000, row(book.getSecurity("DJI")), row(book.getSecurity("IXIC")));
        assertTrue("screen: " + StartApp.screenText(page), shown);
    }

    /** name, code, price, percent, change and previous close */
    private static String row(TradeBook.Security s) {
        // The change is rounded to two places before the percent is taken from it, e.g. last 31,
        // previous close 30: change 1.00, percent 100.00/30 = 3.333 rounded HALF_EVEN to 3.33,
        // giving "3.33%".
        BigDecimal change = s.getLastPrice().subtract(s.preClose).setScale(2, RoundingMode.HALF_UP);
        // Every field ends in a newline, so the six values must appear as consecutive lines of
        // screen text in exactly this order.
        return s.name + "\n" + s.code + "\n" + s.getLastPrice().setScale(2, RoundingMode.HALF_UP) + "\n"
                + change.multiply(new BigDecimal(100)).divide(s.preClose, 2, RoundingMode.HALF_EVEN) + "%\n" + change + "\n"
                + s.preClose.setScale(2, RoundingMode.HALF_UP) + "\n";
    }
}
