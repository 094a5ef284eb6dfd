/*
 * Opens the 上证退市 item of the 更多 page and waits for the delisting board's two rows. The test first
 * sets one member's last price, then launches home and opens the board through QuoteBoards. It
 * waits until both rows appear with their expected cell texts. It saves a screenshot and asserts
 * that the rows were shown and that a share off the board is absent.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * The job "Delisting board (1-27)": on the quote tab 行情 the 更多 page's 上证退市 opens
 * ExitMarketStockView, which asks the info module for the members of 上证退市整理板 (104/228, the
 * board exit_market_type names for it) and then the quote module for those codes (5009); it lists
 * the stand-in's two delisting-board shares with their prices and none of its other shares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DelistingBoardTest {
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
    public void delistingBoardListsItsMembers() throws Exception {
        // The expected row for 600432 follows from this price: 1.95 − 1.80 = 0.15, and 0.15 / 1.80
        // ≈ 8.33%; the other row likewise has 1.10 − 1.00 = 0.10, which is 10.00%.
        standIns.getGateway().getBook().setLastPrice("600432", "1.95");

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "上证退市").performClick();

        // Each expected string is one row's texts in order (name, code, price, change, percentage
        // and the base value), separated by newlines, matched against the screen text.
        boolean shown = HomeJobs.shows(main, 20000, "退市博元\n600656\n1.10\n0.10\n10.00%\n1.00\n",
                "退市吉恩\n600432\n1.95\n0.15\n8.33%\n1.80\n");
        // Saved before the assertions, so the image exists on failure as well.
        StartApp.saveScreen(main, new File("target/screenshots/delisting-board.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        assertFalse("a share off the board: " + screen, screen.contains("浦发银行"));
    }
}
