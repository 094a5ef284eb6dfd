/*
 * Checks the Hong Kong main-board list opened from the 更多 page. One price is raised first so that
 * the expected order depends on the new value. The test then waits for the three rows in order and
 * asserts that an A-share name is absent from the screen.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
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
 * The job "HK quotes (1-14)": on the quote tab 行情 the 更多 page's 港股主板 opens HKMainBordView on
 * the Hong Kong main board (0x2103), which asks the quote module for it sorted by change, highest
 * first (5009); it lists the stand-in's Hong Kong stocks in that order with their prices, and no
 * A share.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HkMainBoardTest {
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
    public void mainBoardListsTheStandInsHongKongStocksByChange() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // 中国海洋石油 +1.61% overtakes 建设银行 +1.07%
        book.setLastPrice("00883", "63.000");

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "港股主板").performClick();

        // Each row reads name, code, last price, change, percent change and previous close, with
        // prices to three places. For example, 63.000 - 62.000 = 1.000, and 1.000 / 62.000 =
        // 1.61%; 388.400 - 380.000 = 8.400, which is 2.21%.
        String[] rows = {
            "香港交易所\n00388\n388.400\n8.400\n2.21%\n380.000\n",
            "中国海洋石油\n00883\n63.000\n1.000\n1.61%\n62.000\n",
            "建设银行\n00939\n5.660\n0.060\n1.07%\n5.600\n",
        };
        boolean shown = QuoteBoards.inOrder(main, "港股主板", rows);
        StartApp.saveScreen(main, new File("target/screenshots/hk-main-board.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // The screen text is read after the wait, so a name found here was on the board once its
        // rows had loaded.
        assertFalse("an A share on the HK board: " + screen, screen.contains("浦发银行"));
    }
}
