/*
 * Checks that tapping a regional sector lists exactly that sector's shares, in order of change.
 * The test raises one member's price so it leads, opens the quote tab through the bottom bar and
 * polls for the clickable 上海板块 cell. It taps the cell and waits until both members' rows appear in
 * order. It then checks that the screen text starts with the sector name and names no shares from
 * outside the sector.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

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
 * The job "Sector detail": on the quote tab 行情 a tapped regional sector of the 地域板块 group opens
 * RegionView on that sector's shares, which asks the quote module for the sector's members sorted by
 * change (5009 with the sector's code); it lists exactly the stand-in's members of the sector.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectorDetailTest {
    /**
     * Started once for the class; null if startup threw, hence the check in the teardown.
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
    public void aTappedSectorListsItsShares() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // 上海板块 tops the regional sectors: 招商银行 +4.00%
        book.setLastPrice("600036", "36.40");

        final HsMainActivity main = HomeJobs.home(standIns);
        // Finds the same 1-21-31 bottom-bar button as QuoteBoards.moreItem; the loop does not
        // break, so the last match wins.
        Button tab = null;
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        for (int i = 0; bar != null && i < bar.getChildCount(); i++) {
            View v = bar.getChildAt(i);
            if (v instanceof Button && v.getTag() instanceof IconMenuItem && "1-21-31".equals(((IconMenuItem) v.getTag()).getTag())) {
                tab = (Button) v;
            }
        }
        assertNotNull("no 行情 tab in the bottom bar", tab);
        tab.performClick();

        // The one-element array lets the anonymous Check hand the found cell back out.
        final View[] cell = new View[1];
        boolean sectors = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                cell[0] = blockCell(main.getWindow().getDecorView(), "上海板块");
                return cell[0] != null;
            }
        }, 20000);
        assertTrue("no 上海板块 in 地域板块; screen: " + StartApp.screenText(main), sectors);
        cell[0].performClick();

        // The rows follow from the prices: 36.40 − 35.00 = 1.40, which is 4.00%, and 10.50 − 10.40
        // = 0.10, which is ≈ 0.96%; sorted by change, 600036 must come first.
        final String first = "招商银行\n600036\n36.40\n1.40\n4.00%\n35.00\n";
        final String second = "浦发银行\n600000\n10.50\n0.10\n0.96%\n10.40\n";
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(main);
                // If the second row is missing, its index is -1, which is below the first row's
                // index, so the poll keeps waiting.
                return screen.contains(first) && screen.indexOf(second) > screen.indexOf(first);
            }
        }, 20000);
        // Saved before the assertions, so the image exists on failure as well.
        StartApp.saveScreen(main, new File("target/screenshots/sector-detail.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // The sector name must be the first text on the screen.
        assertTrue(screen, screen.startsWith("上海板块"));
        assertFalse("not a member of 上海板块: " + screen, screen.contains("平安银行") || screen.contains("万科A") || screen.contains("50ETF"));
    }

    /** the clickable sector cell (quote_block_item) whose name is {@code name} */
    private static View blockCell(View view, String name) {
        // Only a ViewGroup with click listeners can match: findViewById searches its whole subtree
        // for block_name, so the outermost clickable group holding the name is returned. Otherwise
        // the search continues depth-first into its children.
        if (view instanceof ViewGroup) {
            TextView title = (TextView) view.findViewById(R.id.block_name);
            if (title != null && view.hasOnClickListeners() && name.equals(title.getText().toString())) {
                return view;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = blockCell(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
