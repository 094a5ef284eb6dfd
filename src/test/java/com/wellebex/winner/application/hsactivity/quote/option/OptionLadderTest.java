/*
 * Goes from the 上海期权 option list to one contract's T-ladder page and checks the strikes with their
 * call and put prices. The server config and one contract's price are set before the app starts.
 * The test then finds the contract's list row by its name and taps it as a list item. Last, it
 * waits for the ladder's title, strikes and prices, and checks that the lower strike comes first
 * in the screen text. The private text helper does the exact-text search.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.TextView;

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
 * The job "Stock-option T-ladder (1-35-1)": with the server's sort_option_type 1, the option list
 * of the 更多 page's 上海期权 opens a tapped contract's page 1-35-1, StockOptionLadderView, which
 * asks the quote module for the expiries of its underlying (5017, vc_code) and, for the first
 * expiry's tab, for the chain of calls and puts (5016); each strike shows on one line with its
 * call's and put's last prices, lowest strike first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionLadderTest {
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
    public void aContractsChainByStrike() throws Exception {
        // sort_option_type 1 is set before HomeJobs.home starts the app, so the option list opens
        // its contract pages as the ladder.
        standIns.getGateway().putConfig("sort_option_type", "1");
        // 0.050 is one of the prices the ladder is expected to show, so this contract's line
        // depends on the book value set here.
        standIns.getGateway().getBook().setLastPrice("10000003", "0.050");

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "上海期权").performClick();
        assertTrue("screen: " + StartApp.screenText(main), HomeJobs.shows(main, 20000, "50ETF购12月2700"));
        View row = text(main.getWindow().getDecorView(), "50ETF购12月2700");
        ViewParent p = row.getParent();
        // Climbs from the matched text's parent until reaching the view whose parent is the
        // ListView, which is the row itself. If it reaches the top, p becomes null.
        while (p != null && !(p.getParent() instanceof ListView)) {
            p = p.getParent();
        }
        assertNotNull("the contract is in no list row", p);
        ListView list = (ListView) p.getParent();
        // The list's own position and id for the row are passed, so the item-click listener gets
        // the same arguments as from a real tap.
        int at = list.getPositionForView((View) p);
        list.performItemClick((View) p, at, list.getItemIdAtPosition(at));

        boolean shown = HomeJobs.shows(main, 20000, "期权T型报价行情", "2.700", "2.800", "0.090", "0.045", "0.050", "0.060");
        StartApp.saveScreen(main, new File("target/screenshots/option-ladder.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // indexOf finds the first appearance of each strike, so the 2.700 line has to come before
        // the 2.800 line on screen.
        assertTrue("not by strike: " + screen, screen.indexOf("2.700") < screen.indexOf("2.800"));
    }

    private static View text(View view, String text) {
        // The full text is compared after toString, so only a TextView showing exactly this text
        // matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
