/*
 * Checks two connect boards in turn on the same main screen: the HK-connect board first, then the
 * Shenzhen-connect board. One price is raised before the home screen opens, so the expected order
 * on the first board depends on it. For each board the test waits for the rows in order. It then
 * reads the screen text again and asserts that names from the excluded markets are absent.
 */
package com.wellebex.winner.application.hsactivity.quote.hk_sh;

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
 * The job "HK-connect board (1-36)": on the quote tab 行情 the 更多 page's 港股通 (code type 0x2601,
 * so the page gets HK_SH) opens HkShMainBordView, which asks the quote module for code type 9729
 * sorted by change, highest first (5021); it lists the stand-in's HK-connect stocks in that order
 * and no main-board or A share. The job "Shenzhen-connect board (1-68)": the 更多 page's 深股通
 * opens HkSzMainBordView, which asks for code type 4609 the same way and lists the Shenzhen A shares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HkConnectBoardTest {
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
    public void connectStocksByChange() throws Exception {
        // 工商银行 +3.00% overtakes 中国移动 +2.00%
        standIns.getGateway().getBook().setLastPrice("01398", "5.150");

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "港股通").performClick();

        // Rows read name, code, price, change, percent and previous close. 5.150 - 5.000 = 0.150,
        // or 3.00%, puts that row ahead of 81.600 - 80.000 = 1.600, or 2.00%.
        boolean shown = QuoteBoards.inOrder(main, "港股通",
                "工商银行\n01398\n5.150\n0.150\n3.00%\n5.000\n",
                "中国移动\n00941\n81.600\n1.600\n2.00%\n80.000\n");
        StartApp.saveScreen(main, new File("target/screenshots/hk-connect-board.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        assertFalse("a main-board or A share on the connect board: " + screen, screen.contains("香港交易所") || screen.contains("浦发银行"));

        // 平安银行 +0.82%, 万科A -0.63%
        QuoteBoards.moreItem(main, "深股通").performClick();
        // Shenzhen rows keep two places. 12.30 - 12.20 = 0.10 is 0.82%, and 15.80 - 15.90 = -0.10
        // is -0.63%, so the rising one is listed first.
        shown = QuoteBoards.inOrder(main, "深股通",
                "平安银行\n000001\n12.30\n0.10\n0.82%\n12.20\n",
                "万科A\n000002\n15.80\n-0.10\n-0.63%\n15.90\n");
        // The screen text is read again after the second board's wait, so the assertions below see
        // that board and not the first one.
        screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        assertFalse("a Shanghai share on the Shenzhen-connect board: " + screen, screen.contains("浦发银行"));
    }
}
