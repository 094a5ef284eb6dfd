package com.wellebex.winner.application.hsactivity.quote.indexs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stubs.QuoteSnapshot;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;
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
 * the indices the stand-in keeps show with the level it computes from its securities and their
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
    public void indicesShowTheStandInsLevels() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600000", "11.37");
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
    }

    /** name, code and level; then (after change and percent, which DapanView reads from field 77 it does not ask for) the previous close */
    private static String row(QuoteSnapshot snapshot, QuoteSnapshot.Index index) {
        return index.name + "\n" + index.code + "\n" + snapshot.level(index).setScale(2, RoundingMode.HALF_UP) + "\n"
                + "--\n--\n" + index.base.setScale(2, RoundingMode.HALF_UP) + "\n";
    }
}
