/*
 * Opens the 行情 tab, finds the 跌幅榜 group's more button and checks that the list it opens shows the
 * shares in rising order of change. First the book's price for 600000 is set, so its change is the
 * lowest. Then the test taps the tab picked from the bottom bar by its IconMenuItem tag and waits
 * for the group header. After that it taps that group's more button and waits until the three rows
 * appear in order below the column header. groupMore does the view-tree search for the group, and
 * StartApp.idleUntil runs both waits.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.model.IconMenuItem;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Quote list page (1-21-31-1)": on the quote tab 行情 the 跌幅榜 group's more button opens
 * QuoteListView on the Shanghai + Shenzhen A shares (0x1301) sorted by change, lowest first (5009);
 * it lists the stand-in's A shares in that order with their prices (the three the screen holds), and
 * not its ETF.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteListTest {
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
    public void losersMoreListsTheStandInsSharesLowestChangeFirst() throws Exception {
        // The book comes from the gateway shared by the whole class, so price changes made here
        // hold for every screen the test opens afterwards.
        TradeBook book = standIns.getGateway().getBook();
        // 浦发银行 falls 2.88%, below 万科A -0.63%; 平安银行 (+0.82%, last) is below the screen's end
        book.setLastPrice("600000", "10.10");

        final HsMainActivity main = HomeJobs.home(standIns);
        // tab stays null if the bar is missing or no child carries the tag, and the assertNotNull
        // below then reports it with a message instead of a NullPointerException.
        Button tab = null;
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            // The match goes by the IconMenuItem tag, not by the button's text. A later match
            // would replace an earlier one, so if several buttons carried 1-21-31 the last one
            // would be clicked.
            if (v instanceof Button && v.getTag() instanceof IconMenuItem && "1-21-31".equals(((IconMenuItem) v.getTag()).getTag())) {
                tab = (Button) v;
            }
        }
        assertNotNull("no 行情 tab in the bottom bar", tab);
        tab.performClick();

        // An anonymous class can only read locals that are final or never reassigned, so this
        // one-element array is how done() hands the button it finds back to the test.
        final View[] more = new View[1];
        boolean grouped = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                more[0] = groupMore(main.getWindow().getDecorView(), "跌幅榜");
                // Waiting for 浦发银行 as well as the group means the tab's data has arrived, and not
                // just its empty layout.
                return more[0] != null && StartApp.screenText(main).contains("浦发银行");
            }
        }, 20000);
        assertTrue("no 跌幅榜 group; screen: " + StartApp.screenText(main), grouped);
        more[0].performClick();

        // Each row holds name, code, last price, change, percent and previous close. For example,
        // 10.10 against 10.40 gives -0.30, and -0.30 / 10.40 = -2.88%.
        final String[] rows = {
            "浦发银行\n600000\n10.10\n-0.30\n-2.88%\n10.40\n",
            "万科A\n000002\n15.80\n-0.10\n-0.63%\n15.90\n",
            "招商银行\n600036\n35.20\n0.20\n0.57%\n35.00\n",
        };
        // The screen text is read again on every check, so rows that arrive late or get reordered
        // are still seen.
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(main);
                int at = screen.indexOf("证券名称");
                for (String row : rows) {
                    int next = screen.indexOf(row);
                    // at starts at the 证券名称 header and moves to each found row. A missing row (-1)
                    // or one earlier than the row before it fails the check, so the rows must
                    // appear after the header in this order.
                    if (at < 0 || next < at) {
                        return false;
                    }
                    at = next;
                }
                return true;
            }
        }, 20000);
        // The screenshot is taken before the asserts, so it is there even when the order check
        // fails.
        StartApp.saveScreen(main, new File("target/screenshots/quote-list.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // The A-share list must not contain the fund row at all.
        assertFalse("a fund in the A-share list: " + screen, screen.contains("50ETF"));
    }

    /** the more button of the expandable group titled {@code title} */
    private static View groupMore(View view, String title) {
        // Only a ViewGroup can hold both the group title and its more button, so plain views end
        // the search at once.
        if (view instanceof ViewGroup) {
            TextView name = (TextView) view.findViewById(R.id.group_name);
            View more = view.findViewById(R.id.load_more_img);
            // findViewById returns the first matching view anywhere below this view. The parent
            // check only accepts a group_name that is a direct child of this view, so an outer
            // container never returns the more button of some other group. Otherwise the search
            // goes down into the children.
            if (name != null && more != null && name.getParent() == view && title.equals(name.getText().toString())) {
                return more;
            }
            // Depth-first search: the first child subtree holding a matching group wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = groupMore(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
