/*
 * Checks the full A/H table page, opened from a home grid item that exists only because of the
 * gateway's config. The config is put and a price raised before the home screen opens. The test
 * then taps the grid item and waits up to 20,000 ms for the H-price heading and two rows. Finally
 * it checks, by the names' positions in the screen text, that the higher ratio comes first.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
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
 * The job "AH page (港股AH, 1-14-1)": the server's config puts AH对照表 in the home nine-grid; its
 * button opens the page 1-14-1, AHActivityView inside the main screen, which asks the info module for the Hong Kong dollar rate (104/219) and
 * the quote module for a page of A/H pairs from the first (5005: start 0, 21 pairs); every pair
 * of the stand-in shows, highest H/A ratio first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AhTableTest {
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
    public void allPairsByRatio() throws Exception {
        // The config holds comma-separated page-id:label entries. The 1-14-1 entry labelled AH对照表
        // is the one gridItem looks up below.
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-14-1:AH对照表,1-19:帮助");
        // 万科企业 at 20.000 HKD: 20.000 x 0.92 / 15.80 = 1.16 overtakes 招商银行 40.200 x 0.92 / 35.20 = 1.05
        standIns.getGateway().getBook().setLastPrice("02202", "20.000");

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "AH对照表");
        assertNotNull("no AH对照表 in the home grid", item);
        item.performClick();
        // Ratios show three places. 18.40 / 15.80 = 1.1646 gives 1.165, and 40.200 x 0.92 =
        // 36.984, which divided by 35.20 is 1.0507 and gives 1.051.
        boolean shown = HomeJobs.shows(main, 20000, "H股报价(港元)", "02202\n20.000\n万科A\n1.165\n", "03968\n40.200\n招商银行\n1.051\n");
        StartApp.saveScreen(main, new File("target/screenshots/ah-table.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        // indexOf finds each name's first occurrence in the screen text, so a smaller index means
        // an earlier row.
        assertTrue("not by ratio: " + screen, screen.indexOf("万科A") < screen.indexOf("招商银行"));
    }
}
