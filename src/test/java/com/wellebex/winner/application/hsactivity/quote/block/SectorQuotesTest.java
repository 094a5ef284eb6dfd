/*
 * Checks that the industry-sector list orders the sectors by weighted change and shows each
 * sector's leading and lagging member. A static StandIns is started once for the class and stopped
 * after all its tests. The test moves one price in the TradeBook, opens the home screen and taps
 * the grid item. It then polls the screen text until both expected row blocks appear, with the
 * raised sector first.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Sector quotes (1-10)": the home grid's 行业板块 opens RegionView on the industry sectors
 * (0xa504), which asks the quote module for them sorted by weighted change (5018); each row shows
 * the sector, its weighted change and its leading and lagging member, as the stand-in computes them
 * from its securities.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SectorQuotesTest {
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
    public void industrySectorsBySectorChange() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // 房地产 (万科A alone) rises 5.03%, above 银行
        book.setLastPrice("000002", "16.70");

        // main is final because the anonymous Check below reads it.
        final HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "行业板块");
        assertNotNull("no 行业板块 on the home grid; screen: " + StartApp.screenText(main), item);
        item.performClick();

        // 银行: (10.50 + 35.20 + 12.30) / (10.40 + 35.00 + 12.20) - 1 = 0.69%, led by 浦发银行 +0.96%,
        // lagged by 招商银行 +0.57%
        final String first = "房地产\n5.03%\n万科A\n000002\n5.0%\n万科A\n000002\n5.0%\n";
        final String second = "银行\n0.69%\n浦发银行\n600000\n1.0%\n招商银行\n600036\n0.6%\n";
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(main);
                // If the second block is missing, indexOf returns -1, so this comparison also
                // fails until both rows are on screen. The wait lasts up to 20,000 ms.
                return screen.contains(first) && screen.indexOf(second) > screen.indexOf(first);
            }
        }, 20000);
        // The screenshot is saved before the assertion, so it is written even when the rows never
        // show.
        StartApp.saveScreen(main, new File("target/screenshots/sectors.png"));
        assertTrue("screen: " + StartApp.screenText(main), shown);
    }
}
