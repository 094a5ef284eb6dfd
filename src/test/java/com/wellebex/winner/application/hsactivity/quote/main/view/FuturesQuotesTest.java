/*
 * Drives the app from the home screen to the index-futures quote list and checks what it shows. A
 * single StandIns object, started once before the test and stopped once after it, is shared by the
 * whole class and hands its state to HomeJobs.home. The test has to run in order: open the 更多
 * entry, wait for the futures kinds, tap the first kind, then wait for the quote rows. The
 * screenshot is saved before the last asserts, so a failing run still leaves a picture of the
 * screen.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteBoards;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs "Futures quotes (1-13-1, 1-13)": on the quote tab 行情 the 更多 page's 股指期货 opens
 * FuturesListView, which lists the kinds futures_market names for that market; 股指期货 there opens
 * FuturesQuoteView on code type 0x4501, which asks the quote module for it (5009) and lists the
 * stand-in's index futures with their prices, and no share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FuturesQuotesTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // startStandIns may have thrown before the field was set, so it can still be null here.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void indexFuturesListAndQuotes() throws Exception {
        final HsMainActivity main = HomeJobs.home(standIns);
        // moreItem finds the 股指期货 entry on the 更多 page, and a click on it opens the list of
        // futures kinds.
        QuoteBoards.moreItem(main, "股指期货").performClick();

        // Both kind names have to show within 10000 before the list is used, so futures_list is
        // filled by the time it is read.
        assertTrue("screen: " + StartApp.screenText(main), HomeJobs.shows(main, 10000, "股指期货", "国债期货"));
        ListView kinds = (ListView) main.findViewById(R.id.futures_list);
        // This taps position 0 with id 0, which is the first kind in the list; the expected rows
        // below are index futures, so 股指期货 must be listed first.
        kinds.performItemClick(kinds.getChildAt(0), 0, 0);

        // Each expected string holds one row's name, code, last price, change and percent, joined
        // by newlines, so all five have to sit next to each other in the screen text. For example,
        // 38.4 over a previous 3850.0 gives 0.997%, which shows as 1.00%, and -10.6 over 2650.0
        // gives -0.40%.
        boolean shown = HomeJobs.shows(main, 20000, "沪深300指数2612\nIF2612\n3888.4\n38.4\n1.00%\n", "上证50指数2612\nIH2612\n2639.4\n-10.6\n-0.40%\n");
        StartApp.saveScreen(main, new File("target/screenshots/futures-quotes.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // The share name must not appear at all, so a list that mixes in shares fails even when
        // the futures rows are all there.
        assertFalse("a share among the futures: " + screen, screen.contains("浦发银行"));
    }
}
