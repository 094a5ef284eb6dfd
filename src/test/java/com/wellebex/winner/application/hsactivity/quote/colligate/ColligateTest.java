/*
 * Checks the composite screen reached from a security's detail page. It fixes the last price of
 * 600036 in the TradeBook and opens the detail from the home screen through Navigator. It waits
 * there for the name and price, and only then moves on to page 1-6-1 with the same StockPosition.
 * On the composite screen it waits up to 20,000 ms for the price and for the two prices one tick
 * on either side of it.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import static org.junit.Assert.assertTrue;

import com.wellebex.packet.ItemKey;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Composite screen (综合屏, 1-6-1)": from a security's detail the app's page id 1-6-1
 * (the first of the detail's page series) opens the composite screen, which asks the gateway's
 * quote module for the security's fields and shows its last price and its best bid and ask.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColligateTest {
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
    public void compositeShowsTheStandInsPriceAndOrderBook() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");

        HsMainActivity main = QuoteJobs.home(standIns);
        // The position is built from the security's code and market type and reused for the 1-6-1
        // navigation, so both screens refer to the same item.
        StockPosition position = new StockPosition(new ItemKey(s.code, s.marketType));
        Navigator.openStockDetail(main, position);
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        // Waiting until the detail shows the name and 36.12 ensures it has loaded before it
        // becomes the starting point of the next navigation.
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name, "36.12"));

        Navigator.navigateWithStock(detail, "1-6-1", position);
        ColligateActivity composite = QuoteJobs.started(detail, ColligateActivity.class);
        // the stand-in's best bid and ask are one tick either side of the last price
        boolean shown = QuoteJobs.shows(composite, 20000, s.name, "36.12", "36.11", "36.13");
        StartApp.saveScreen(composite, new File("target/screenshots/composite.png"));
        assertTrue("screen: " + StartApp.screenText(composite), shown);
    }
}
