/*
 * Sets one share's last price in the gateway's TradeBook and works out from the book which gainer
 * rows the quote tab should list. It then opens the 行情 bottom tab and polls for up to 20 seconds
 * until the 涨幅榜 group of the expandable list equals that list exactly, order included. gainers and
 * ratio build the expected rows, while rows and text read the shown ones in the same "code name
 * price percent" form, so the two lists compare as plain strings. A screenshot is saved before the
 * assertion so it exists on failure too, and a last check looks for the regional sector names on
 * screen.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.model.IconMenuItem;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Quote hub tab (1-21-31)": the bottom tab 行情 opens QuoteFunctionGuideView on its 沪深
 * page (HuShenMainView), which asks the quote module for the regional sectors sorted by weighted
 * change (5018) and for the Shanghai + Shenzhen A shares sorted by change (5009); the 涨幅榜 group
 * lists the stand-in's A shares (not its ETF) highest change first with their prices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteHubTest {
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
    public void quoteTabListsTheStandInsSharesByChange() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // 万科A jumps to the top of the gainers
        book.setLastPrice("000002", "16.70");
        // Declared final so the anonymous Check below can read it.
        final List<String> wanted = gainers(book);

        final HsMainActivity main = HomeJobs.home(standIns);
        Button tab = bottomTab(main, "1-21-31");
        assertNotNull("no 行情 tab in the bottom bar", tab);
        tab.performClick();

        // The result is kept instead of asserted at once, so the screenshot below is taken whether
        // or not the rows matched.
        boolean listed = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expand_list);
                return list != null && list.getExpandableListAdapter() != null && rows(list, "涨幅榜").equals(wanted);
            }
        }, 20000);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expand_list);
        StartApp.saveScreen(main, new File("target/screenshots/quote-hub.png"));
        // On a timeout the list or its adapter may still be null, so the message calls rows only
        // when both exist.
        assertTrue("gainers: " + (list == null || list.getExpandableListAdapter() == null ? null : rows(list, "涨幅榜"))
                + "; screen: " + StartApp.screenText(main), listed);
        // Pins the first computed row to a fixed string, so a change in the book's data or in how
        // gainers formats a row also fails here.
        assertEquals("000002 万科A 16.70 5.03%", wanted.get(0));
        boolean sectors = HomeJobs.shows(main, 10000, "地域板块", "深圳板块", "上海板块", "广东板块");
        assertTrue("screen: " + StartApp.screenText(main), sectors);
    }

    /** code, name, price and change percent of the stand-in's A shares, highest change first */
    private static List<String> gainers(TradeBook book) {
        List<TradeBook.Security> shares = new ArrayList<TradeBook.Security>();
        for (TradeBook.Security s : book.getSecurities()) {
            // Only securities whose marketType is one of these two values are expected; all others
            // are left out of the expected rows.
            if (s.marketType == 0x1101 || s.marketType == 0x1201) {
                shares.add(s);
            }
        }
        Collections.sort(shares, new Comparator<TradeBook.Security>() {
            @Override
            public int compare(TradeBook.Security a, TradeBook.Security b) {
                // Comparing b with a sorts the highest change first; Collections.sort is stable,
                // so equal changes keep their book order.
                return ratio(b).compareTo(ratio(a));
            }
        });
        List<String> rows = new ArrayList<String>();
        for (TradeBook.Security s : shares) {
            // setScale without a rounding mode throws ArithmeticException if the price has more
            // digits than decimals. The percent is the ratio times 100, rounded half up to two
            // places: for example, 0.05031 becomes 5.031 and then 5.03.
            rows.add(s.code + " " + s.name + " " + s.getLastPrice().setScale(s.decimals) + " "
                    + ratio(s).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP) + "%");
        }
        return rows;
    }

    private static BigDecimal ratio(TradeBook.Security s) {
        // The change as a fraction, (last − preClose) / preClose, to 8 places rounded half up: for
        // example, 10.50 against 10.00 gives 0.05000000. A zero preClose would throw
        // ArithmeticException.
        return s.getLastPrice().subtract(s.preClose).divide(s.preClose, 8, RoundingMode.HALF_UP);
    }

    /** the rows of the group titled {@code title}, as code, name, price and percent */
    static List<String> rows(ExpandableListView list, String title) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> shown = new ArrayList<String>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // String.equals is true only if the group object is a String with the same characters,
            // so the adapter's groups must be the title strings themselves.
            if (!title.equals(adapter.getGroup(g))) {
                continue;
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                // Each child row is built anew with no convertView, so rows not on screen are read
                // as well.
                View row = adapter.getChildView(g, c, false, null, list);
                shown.add(text(row, R.id.stock_code) + " " + text(row, R.id.stock_name) + " "
                        + text(row, R.id.stock_new_price) + " " + text(row, R.id.stock_percent));
            }
        }
        return shown;
    }

    private static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // The text is trimmed so padding in the row layout does not break the string match; a
        // missing view yields null, which shows up as "null" in the joined row.
        return view == null ? null : view.getText().toString().trim();
    }

    /**
     * Matches on the IconMenuItem's own tag rather than on the button's label; returns null if the
     * bar is missing or no button matches.
     */
    static Button bottomTab(HsMainActivity main, String id) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof Button && v.getTag() instanceof IconMenuItem && id.equals(((IconMenuItem) v.getTag()).getTag())) {
                return (Button) v;
            }
        }
        return null;
    }
}
