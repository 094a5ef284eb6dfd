/*
 * Opens a share's detail, uses the bottom bar's 更多 menu to open the paged tick screen, and checks
 * two trades from the day's last ten minutes. The last price is set before the home page loads, so
 * the final trade must carry it and the 14:50 trade must lie between the previous close and it.
 * Rows are read straight from the view's rows list, not from screen text.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.base.items.BottomMenuView;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;

/**
 * The job "Tick-by-tick trades (成交明细, 1-6-4)": from the home page the app's own navigation
 * opens a security's detail; the 明细 item of its bottom bar's 更多 menu opens the tick screen (the paged one, as configured), which asks the gateway's quote
 * module for the latest trades (1555) and lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TickDetailTest {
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
    public void tickScreenListsTheStandInsTradesOfTheSecurity() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // 36.12 is the price the 14:59 trade is later asserted to carry.
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");

        HsMainActivity main = QuoteJobs.home(standIns);
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        // Waiting for 36.12 on the detail makes sure the quote with the new price has arrived
        // before the menu is used.
        assertTrue("screen: " + StartApp.screenText(detail), QuoteJobs.shows(detail, 20000, s.name, "36.12"));

        // the bottom bar's 更多 opens its menu; its 明细 item opens the tick screen
        BottomMenuView bar = (BottomMenuView) detail.findViewById(R.id.bottomMenuView);
        // performClick returns true only when a click listener is set.
        assertTrue("no more button", bar.findViewById(R.id.bmenu_more).performClick());
        // The latest popup the application has shown must be the 更多 menu just opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu shown", menu != null && menu.isShowing());
        // As above, true means the 明细 item has a click listener.
        assertTrue("no 明细 item", menu.getContentView().findViewById(R.id.widget_menu_mingxi).performClick());
        // the app's configured tick screen (1-6-4) is the paged one
        TurnChengjiaomingxiActivity ticks = QuoteJobs.started(detail, TurnChengjiaomingxiActivity.class);
        // The view's rows list is polled below rather than its screen text.
        TurnChengjiaomingxiView chart = (TurnChengjiaomingxiView) ticks.findViewById(R.id.chengjiaogmingxi_view);

        // the day's last trade is at the last price, in the session's last minute; ten minutes before
        // it is on the way up from the close before
        TickEntry last = null;
        TickEntry before = null;
        // The loop ends once both rows are found or after 20000 ms.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline && (last == null || before == null)) {
            // Main-thread work runs for 50 ms so replies reach the view; the sleep then lets
            // wall-clock time move toward the deadline.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The scan walks a copy of rows, so it sees one fixed list for the whole pass.
            for (TickEntry e : new ArrayList<TickEntry>(chart.rows)) {
                // A later row with the same time replaces an earlier one, so the last match in the
                // list is kept.
                last = "14:59".equals(e.getTime()) ? e : last;
                before = "14:50".equals(e.getTime()) ? e : before;
            }
            Thread.sleep(50);
        }
        StartApp.saveScreen(ticks, new File("target/screenshots/tick-detail.png"));
        // The message gives the row count so a timeout shows how much had arrived.
        assertTrue("no 14:50 and 14:59 trades among " + chart.rows.size(), last != null && before != null);
        // Compared as a string, so the price must be formatted with exactly two places.
        assertEquals("36.12", last.getPrice());
        // The 14:50 price must be strictly below the last price, e.g. 35.80 passes and 36.12
        // fails.
        assertTrue("not below the last: " + before.getPrice(), Float.parseFloat(before.getPrice()) < 36.12f);
        // It must also be strictly above the previous close.
        assertTrue("not above the close before: " + before.getPrice(), Float.parseFloat(before.getPrice()) > s.preClose.floatValue());
    }
}
