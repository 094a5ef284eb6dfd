/*
 * Opens the rankings page from the home grid and waits until two Shanghai A shares appear in order
 * of change, then checks the board title and that no Shenzhen share or fund is listed. 600036's
 * price is raised before the home page loads so that it leads the ranking. Unlike the other
 * boards, the order is checked inside the wait itself.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import static org.junit.Assert.assertFalse;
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
 * The job "Rankings (综合排名, 1-9)": the home grid's 涨跌排名 opens PaimingStockActivityView on
 * 上证A股, which asks the quote module for code type 0x1101 sorted by change, highest first (5009);
 * it lists only the stand-in's Shanghai A shares, in that order, with price, change, percent and
 * previous close.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingsTest {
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
    public void rankingsListTheStandInsShanghaiSharesByChange() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // 招商银行 +4.00% overtakes 浦发银行 +0.96%
        book.setLastPrice("600036", "36.40");

        final HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "涨跌排名");
        // The screen text goes into the message so a missing grid item can be diagnosed from the
        // failure alone.
        assertNotNull("no 涨跌排名 on the home grid; screen: " + StartApp.screenText(main), item);
        item.performClick();

        // 36.40 against a previous close of 35.00 is change 1.40 and 1.40/35.00 = 4.00%; 浦发银行's
        // 0.10 on 10.40 is 0.96%, so 招商银行 must come first.
        final String first = "招商银行\n600036\n36.40\n1.40\n4.00%\n35.00\n";
        final String second = "浦发银行\n600000\n10.50\n0.10\n0.96%\n10.40\n";
        // Polls until done holds or the 20000 limit passes; the order test is inside done so a
        // list that shows the rows briefly out of order keeps being polled.
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(main);
                // If second is missing its indexOf is -1, so the condition is false rather than
                // passing.
                return screen.contains(first) && screen.indexOf(second) > screen.indexOf(first);
            }
        }, 20000);
        StartApp.saveScreen(main, new File("target/screenshots/rankings.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // The screen text must start with the board title, showing the page opened on 上证A股 and not
        // another board.
        assertTrue(screen, screen.startsWith("上证A股\n"));
        // 平安银行 and 万科A are Shenzhen shares, so either name means the code type filter was not
        // kept.
        assertFalse("a Shenzhen share in the Shanghai ranking: " + screen, screen.contains("平安银行") || screen.contains("万科A"));
        assertFalse("a fund in the A-share ranking: " + screen, screen.contains("50ETF"));
    }
}
