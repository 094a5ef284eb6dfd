/*
 * Opens a share's detail through Navigator, checks its header quote, waits for a full time-share
 * chart and a filled 明细 tick list, then reopens the detail for a fund and an ETF. One deadline is
 * set before the chart loop and reused by the tick wait, so the tick wait only gets whatever time
 * the chart left. open computes the expected change and percent from the book before navigating
 * and asserts them itself. unsupported scans every toast the application has shown, so an
 * unsupported-function toast from any earlier step also fails the later checks.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.Toast;

import com.wellebex.packet.ItemKey;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.bus.margin.MarginCancelTest;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The job "Stock detail (1-6)": from the home page the app's own navigation opens a security's
 * detail, which asks the gateway's quote module for the security and shows its quote and its
 * time-share chart (tab 分时); a fund's and an ETF's detail open the same way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StockDetailTest {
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
    public void detailShowsTheStandInsQuoteAndTrendOfAStockAFundAndAnEtf() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // Setting the price before the home page loads makes the first detail open with 36.12 as
        // its last price.
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");

        HsMainActivity main = QuoteJobs.home(standIns);
        StockDetailActivity detail = open(main, s);
        // the time-share chart draws the stand-in's trend: a point each trading minute, 9:30-11:30 and 13:00-15:00
        FenshiView chart = null;
        // This single deadline bounds both the chart wait and the tick-list wait below.
        long deadline = System.currentTimeMillis() + 20000;
        // 240 is the full day's count: 120 minutes from 9:30 to 11:30 plus 120 from 13:00 to
        // 15:00; the loop also waits for the chart to exist and be shown.
        while (System.currentTimeMillis() < deadline && (chart == null || !chart.isShown() || points(chart) < 240)) {
            QuoteJobs.shows(detail, 50);
            // The chart is searched for again on every pass, since it may not be in the view tree
            // when the detail first opens.
            chart = MarginCancelTest.findPage(detail.getWindow().getDecorView(), FenshiView.class);
        }
        StartApp.saveScreen(detail, new File("target/screenshots/stock-detail.png"));
        assertTrue("no time-share chart on screen: " + StartApp.screenText(detail), chart != null && chart.isShown());
        // Checked apart from the shown assertion so a timeout reports the actual point count.
        assertEquals(240, points(chart));
        // the 明细 tab lists the latest trade ticks (1539) the detail asks: 20 of the day's, the oldest only the volume base
        detail.detailView.rightTabView.clickTab(1);
        // listView is a private field of the deal view, so it is read by reflection.
        ListView ticks = ReflectionHelpers.getField(detail.detailView.dealDetailView, "listView");
        // Waits for an adapter with at least one row, using what is left of the shared deadline.
        while (System.currentTimeMillis() < deadline && (ticks.getAdapter() == null || ticks.getAdapter().getCount() == 0)) {
            QuoteJobs.shows(detail, 50);
        }
        // A null adapter counts as 0, so a missing list fails with a count rather than a
        // NullPointerException.
        assertEquals(TradeLabels.fiveLevelLimit - 1, ticks.getAdapter() == null ? 0 : ticks.getAdapter().getCount());
        // every snapshot reply (1039) asks the HK circuit-breaker records (2066): the gateway answers it and the ticks, so no error
        assertEquals("[]", unsupported().toString());

        // a fund (LOF) and an ETF: their detail opens with their quote
        for (String code : new String[] {"501018", "510050"}) {
            // Goes back to main before each open, and idleFor(600) lets that return settle before
            // the next navigation.
            main = QuoteJobs.back(detail);
            StartApp.idleFor(600);
            detail = open(main, book.getSecurity(code));
            StartApp.saveScreen(detail, new File("target/screenshots/stock-detail-" + code + ".png"));
        }
        StartApp.idleFor(600);
        // Checked again after the fund and ETF details, since the toast list is cumulative and
        // would now also include any toast from those opens.
        assertEquals("[]", unsupported().toString());
    }

    /** Opens the detail of {@code s} and checks that it shows its name, last price, previous close, change and percent. */
    private static StockDetailActivity open(HsMainActivity main, TradeBook.Security s) throws Exception {
        // Both strings keep the book's scale through toPlainString, e.g. 36.12 on a previous close
        // of 35.00 gives change 1.12 and 112.00/35.00 = 3.20, shown as "3.20%".
        String change = s.getLastPrice().subtract(s.preClose).toPlainString();
        String percent = s.getLastPrice().subtract(s.preClose).multiply(new BigDecimal(100))
                .divide(s.preClose, 2, RoundingMode.HALF_UP).toPlainString() + "%";
        // The detail is opened through the app's Navigator with the code and market type, as the
        // app's own screens do.
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        // All five strings must be on screen within the 20000 limit; this check runs for every
        // security opened.
        boolean shown = QuoteJobs.shows(detail, 20000, s.name, s.getLastPrice().toPlainString(), s.preClose.toPlainString(), change, percent);
        assertTrue("screen: " + StartApp.screenText(detail), shown);
        return detail;
    }

    /** The toasts shown so far that report a function the gateway does not support. */
    private static List<String> unsupported() {
        List<String> found = new ArrayList<String>();
        // getShownToasts lists every toast shown since the application started, not only those of
        // the current screen.
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // The toast's text is kept in a private field of its shadow, so it is read by
            // reflection.
            String text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            // Toasts without 不支持的功能号 are ignored; a null text is skipped.
            if (text != null && text.contains("不支持的功能号")) {
                found.add(text);
            }
        }
        return found;
    }

    private static int points(FenshiView chart) {
        // pointCount is private to FenshiView and read by reflection.
        return ReflectionHelpers.<Integer>getField(chart, "pointCount");
    }
}
