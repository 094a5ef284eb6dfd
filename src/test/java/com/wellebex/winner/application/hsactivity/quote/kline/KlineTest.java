/*
 * Checks a security's day K-line chart against the TradeBook. The test sets the last price, opens
 * the detail from the home screen and waits for the name, price and 日K tab. It clicks that tab,
 * then polls the view tree until a shown KlineView holds at least two bars. Finally it compares
 * the last two closes with the last price and the previous close, and checks that their dates are
 * in order. find is the depth-first view search used for both lookups.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.KLineSeries;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "K-line chart (1-6-3 tab inside stock detail)": from the home page the app's own
 * navigation opens a security's detail; its 日K tab asks the gateway's quote module for the day
 * bars and draws them in the K-line chart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KlineTest {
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
    public void dayTabDrawsTheStandInsDayBarsOfTheSecurity() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");

        HsMainActivity main = QuoteJobs.home(standIns);
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name, "36.12", "日K"));

        // The tab is found by its exact text. find casts to TextView to read that text, so a text
        // is passed only when the searched type is a TextView.
        TextView dayTab = find(detail.getWindow().getDecorView(), TextView.class, "日K");
        assertTrue("no 日K tab", dayTab != null);
        dayTab.performClick();

        // Bars arrive only after the tab is clicked. The loop idles the main looper 50 ms at a
        // time and sleeps 50 ms between checks, for up to 20,000 ms.
        KlineView chart = null;
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            chart = find(detail.getWindow().getDecorView(), KlineView.class, null);
            // At least two bars are needed because the checks below read the bar before the last
            // one.
            if (chart != null && chart.isShown() && chart.getDataSet() != null && chart.getDataSet().size2() > 1) {
                break;
            }
            Thread.sleep(50);
        }
        StartApp.saveScreen(detail, new File("target/screenshots/kline-day.png"));
        // The condition is asserted again because the loop can also end at the deadline without
        // meeting it.
        assertTrue("no K-line chart with bars on screen: " + StartApp.screenText(detail),
                chart != null && chart.isShown() && chart.getDataSet() != null && chart.getDataSet().size2() > 1);

        KLineSeries bars = chart.getDataSet();
        int last = bars.size2() - 1;
        // the last bar is today's: it closes at the last price; the day before closed at the close before
        assertEquals(36.12f, bars.getCloseAt(last), 0.001f);
        assertEquals(s.preClose.floatValue(), bars.getCloseAt(last - 1), 0.001f);
        assertTrue("bars not in date order", bars.getDateAt(last - 1) < bars.getDateAt(last));
    }

    /**
     * Returns the first view in pre-order that has the given type and, when text is not null,
     * reads exactly that text. Returns null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(((TextView) view).getText())))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
