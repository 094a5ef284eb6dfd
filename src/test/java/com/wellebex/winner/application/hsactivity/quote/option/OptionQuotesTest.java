/*
 * Opens the 上海期权 entry on the 更多 page and checks that the list shows the option contracts with
 * their prices and no share or fund rows. A single StandIns object, shared by the class, supplies
 * the book, and one contract's price is set before the app starts. The screenshot is saved before
 * the asserts.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The job "Stock-option quotes (1-35)": on the quote tab 行情 the 更多 page's 上海期权 opens
 * StockOptionView, which (sort_option_type 0) asks the quote module for the option contracts,
 * code type 0x7100 (5009); it lists the stand-in's contracts with their prices and no share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionQuotesTest {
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
    public void optionContractsWithPrices() throws Exception {
        // Setting 10000002 to 0.040 before start lets the second expected row check that the list
        // shows the book's price.
        standIns.getGateway().getBook().setLastPrice("10000002", "0.040");

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "上海期权").performClick();

        // Each expected string is a contract's name, code and last price, joined by newlines, so
        // all three have to sit next to each other on the screen.
        boolean shown = HomeJobs.shows(main, 20000, "50ETF购12月2700\n10000001\n0.090\n", "50ETF沽12月2700\n10000002\n0.040\n");
        StartApp.saveScreen(main, new File("target/screenshots/option-quotes.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // The fund is checked as its name followed by a newline and its code, because the contract
        // names also begin with 50ETF and a plain contains check would always hit.
        assertFalse("a share among the options: " + screen, screen.contains("浦发银行") || screen.contains("50ETF\n510050"));
    }
}
