/*
 * Checks the top row of the A/H comparison opened from the 更多 page. The H price of 02202 is raised
 * before the home screen opens, which moves its pair above the one that led before. The test then
 * waits up to 20,000 ms for the title and that first row.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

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
 * The job "A/H comparison (港股 A/H对照)": on the quote tab 行情 the 更多 page's A/H对照 opens
 * HKMainBordView, which for that market shows AHView in place of its list; AHView asks the info
 * module for the Hong Kong dollar rate (104/219) and the quote module for a page of A/H pairs
 * (5005); the pairs show with both codes and prices and their ratio, highest ratio first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AhPairsTest {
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
    public void pairsByRatio() throws Exception {
        // 万科企业 at 20.000 HKD: 20.000 x 0.92 / 15.80 = 1.16 overtakes 招商银行 40.200 x 0.92 / 35.20 = 1.05
        standIns.getGateway().getBook().setLastPrice("02202", "20.000");

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "A/H对照").performClick();

        // the top row (the screen holds one): 万科A against its H share, and their ratio
        boolean shown = HomeJobs.shows(main, 20000, "A/H对照", "000002\n15.80\n02202\n20.000\n万科A\n1.165\n");
        StartApp.saveScreen(main, new File("target/screenshots/ah-pairs.png"));
        assertTrue("screen: " + StartApp.screenText(main), shown);
    }
}
