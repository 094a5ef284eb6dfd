/*
 * Runs the title-bar search end to end against StandIns started once for the class. It types a
 * code on the main screen's keyboard, waits for exactly one result row, clicks it, and checks that
 * the detail screen shows the security's name and its set price. Because the keyboard sits in a
 * private field of the main activity, keyboard reads it by reflection. key prefers a visible
 * button when several buttons carry the same label.
 */
package com.wellebex.winner.application.items;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListAdapter;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Stock search keyboard (title-bar search)": the title bar's search button opens the
 * keyboard, the typed code goes to the gateway's code lookup (104/200), which answers from the
 * stand-in's own securities; picking the stock opens its detail screen with its quote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockSearchTest {
    /**
     * Shared by every test in the class; created in startStandIns and released in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns threw, so stopping is skipped.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void typedCodeFindsTheStockAndPickingItOpensItsDetail() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // The price 36.12 set here is the value the detail screen must show later; s keeps the
        // security so its name can be checked.
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");

        HsMainActivity main = QuoteJobs.home(standIns);
        main.findViewById(R.id.search_button).performClick();
        // The keyboard is not exposed, so it is read from the private softKeyBoard field of the
        // activity.
        MySoftKeyBoard keyboard = keyboard(main);
        assertNotNull("the search button opened no keyboard", keyboard);
        assertTrue(keyboard.isShowing());

        // "600" followed by 0, 3 and 6 spells 600036.
        key(keyboard, "600").performClick();
        key(keyboard, "0").performClick();
        key(keyboard, "3").performClick();
        key(keyboard, "6").performClick();
        boolean found = false;
        // Polls for at most 20 s of real time and sleeps 50 ms per round. Each round also advances
        // the looper clock by 50 ms, so the 300 ms delay needs at least six rounds before the
        // lookup can run.
        for (long end = System.currentTimeMillis() + 20000; !found && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // the search waits 300 ms after the last key on the looper's clock
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            ListAdapter rows = keyboard.stockList.getAdapter();
            // Success needs exactly one row, meaning only 600036 matched.
            found = rows != null && rows.getCount() == 1;
        }
        assertTrue("no search result for 600036; typed: " + keyboard.codeEdit.getText(), found);
        // The row view is built straight from the adapter with no recycled view, and then clicked
        // as the user would click it.
        android.view.View row = keyboard.stockList.getAdapter().getView(0, null, keyboard.stockList);
        assertTrue("row: " + StartApp.screenText(main), row != null);
        row.performClick();

        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        boolean shown = QuoteJobs.shows(detail, 20000, s.name, "36.12");
        // The screenshot is written before the assertion, so a failing run still leaves the
        // picture in target/screenshots.
        StartApp.saveScreen(detail, new File("target/screenshots/stock-search.png"));
        assertTrue("screen: " + StartApp.screenText(detail), shown);
    }

    private static MySoftKeyBoard keyboard(HsMainActivity main) throws Exception {
        Field f = HsMainActivity.class.getDeclaredField("softKeyBoard");
        f.setAccessible(true);
        return (MySoftKeyBoard) f.get(main);
    }

    /** The key labelled {@code text}. */
    private static Button key(MySoftKeyBoard keyboard, String text) {
        // The first pass accepts only a shown button, so a visible key wins over a hidden one with
        // the same label.
        for (Button b : keyboard.keyButtons) {
            if (b != null && b.isShown() && text.contentEquals(b.getText())) {
                return b;
            }
        }
        // The second pass takes any button with the label, for when none of them is shown.
        for (Button b : keyboard.keyButtons) {
            if (b != null && text.contentEquals(b.getText())) {
                return b;
            }
        }
        // Always fails with the label in the message; the null return is never reached.
        assertNotNull("no key " + text, null);
        return null;
    }
}
