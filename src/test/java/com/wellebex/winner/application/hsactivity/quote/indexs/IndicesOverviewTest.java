/*
 * Checks the market-indices page against levels that the gateway's QuoteSnapshot computes from
 * TradeBook prices. Prices are changed first, and only then are the two expected rows built from
 * the snapshot, so the rows reflect the new prices. The test opens the page from the home grid and
 * polls until both rows show. Then, for each index, it finds the shown change text and compares
 * its colour with the one the change's sign calls for. row builds the expected text, and colourOf
 * searches the view tree for a colour.
 */
package com.wellebex.winner.application.hsactivity.quote.indexs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stubs.QuoteSnapshot;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Market indices overview (大盘, 1-8)": the home grid's 大盘指数 opens DapanView, which asks
 * the quote module for the configured indices (page_indexs) in one sorted list (5009 with codes);
 * the indices the stand-in keeps show with the level it computes from its securities, the change
 * and percent against the base level (field 77), drawn in the rising or falling colour, and the
 * previous close.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndicesOverviewTest {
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
    public void indicesShowTheStandInsLevelsAndChanges() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600000", "11.37");
        // 深证成指 falls
        book.setLastPrice("000002", "14.30");
        // The expected rows are built only after both prices are set, so the levels read from the
        // snapshot include them.
        QuoteSnapshot snapshot = standIns.getGateway().getSnapshot();
        final String sh = row(snapshot, snapshot.index(0x1100, "1A0001"));
        final String sz = row(snapshot, snapshot.index(0x1200, "2A01"));

        final HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "大盘指数");
        assertNotNull("no 大盘指数 on the home grid; screen: " + StartApp.screenText(main), item);
        item.performClick();
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(main);
                return screen.contains(sh) && screen.contains(sz);
            }
        }, 20000);
        StartApp.saveScreen(main, new File("target/screenshots/indices.png"));
        assertTrue("wanted " + sh + " and " + sz + "; screen: " + StartApp.screenText(main), shown);
        for (QuoteSnapshot.Index index : new QuoteSnapshot.Index[] {snapshot.index(0x1100, "1A0001"), snapshot.index(0x1200, "2A01")}) {
            // Here the unrounded level minus the base is rounded, and its sign picks the colour.
            // Its plain string, such as -12.35, is the text colourOf looks for.
            BigDecimal change = snapshot.level(index).subtract(index.base).setScale(2, RoundingMode.HALF_UP);
            // red rising, green falling, grey unchanged (ColorConst.compareColor)
            int colour = change.signum() > 0 ? 0xFFF24957 : change.signum() < 0 ? 0xFF07A75A : 0xFF9B9B9C;
            // colourOf returns 0 when no shown TextView reads the text, and 0 never equals any of
            // the three colours.
            assertEquals(index.name + " " + change, colour, colourOf(main.getWindow().getDecorView(), change.toPlainString()));
        }
    }

    /** name, code and level; change and percent against the base level; the previous close */
    private static String row(QuoteSnapshot snapshot, QuoteSnapshot.Index index) {
        // The level is rounded HALF_UP to two places before the change is taken, so the change
        // follows the shown level. For example, 3012.346 becomes 3012.35, and against a base of
        // 3000.00 the change is 12.35.
        BigDecimal level = snapshot.level(index).setScale(2, RoundingMode.HALF_UP);
        BigDecimal change = level.subtract(index.base);
        // The percent is change x 100 / base to two places with HALF_EVEN. For example, 12.35 x
        // 100 / 3000.00 = 0.41166, shown as 0.41%.
        return index.name + "\n" + index.code + "\n" + level + "\n" + change.setScale(2, RoundingMode.HALF_UP) + "\n"
                + change.multiply(new BigDecimal(100)).divide(index.base, 2, RoundingMode.HALF_EVEN) + "%\n"
                + index.base.setScale(2, RoundingMode.HALF_UP) + "\n";
    }

    /** the colour of the first shown text that reads text, or 0 */
    private static int colourOf(View view, String text) {
        // Hidden views are skipped and surrounding whitespace is ignored. A view is tested before
        // its children, so the first match in pre-order wins.
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return ((TextView) view).getCurrentTextColor();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int colour = colourOf(((ViewGroup) view).getChildAt(i), text);
            // A match whose text colour is 0 looks the same as no match, and the search continues
            // with the next child.
            if (colour != 0) {
                return colour;
            }
        }
        return 0;
    }
}
