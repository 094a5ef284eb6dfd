/*
 * Opens the market-making board from the quote tab's 更多 page and checks that two NEEQ shares are
 * listed by change, highest first, with no A share. 430047's price is raised before the home page
 * loads to set that order. The board lives inside the main activity, so waits and screen reads use
 * main.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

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
 * The job "NEEQ quotes (1-48)": on the quote tab 行情 the 更多 page's 做市转让 opens
 * ShareTransferPaimingView on the market-making shares (0x1C06), which asks the quote module for
 * them sorted by change, highest first (5009); it lists the stand-in's NEEQ shares in that order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTransferBoardTest {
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
    public void marketMakingSharesByChange() throws Exception {
        // 诺思兰德 +10.00% overtakes 中科软 +5.00%
        standIns.getGateway().getBook().setLastPrice("430047", "8.80");

        final HsMainActivity main = HomeJobs.home(standIns);
        // moreItem looks the entry up on the 更多 page of main; no new activity is awaited.
        QuoteBoards.moreItem(main, "做市转让").performClick();

        // 8.80 on a previous close of 8.00 is change 0.80 and 10.00%, twice 中科软's 1.00 on 20.00
        // (5.00%), so 诺思兰德 must be first.
        boolean shown = QuoteBoards.inOrder(main, "做市转让",
                "诺思兰德\n430047\n8.80\n0.80\n10.00%\n8.00\n",
                "中科软\n430002\n21.00\n1.00\n5.00%\n20.00\n");
        // Saved before the assertions so a failing run still leaves the screenshot.
        StartApp.saveScreen(main, new File("target/screenshots/neeq-board.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // 浦发银行 is a Shanghai A share, so its presence means the board asked for more than the NEEQ
        // type.
        assertFalse("an A share on the NEEQ board: " + screen, screen.contains("浦发银行"));
    }
}
