package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcHistoryTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trust products' history page (1-21-21-2-7, 14/834034) lists the account's trust orders
 * within the page's date range, from the stand-in counter's orders; other kinds stay off it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustHistoryTest {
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
    public void theHistoryPageListsTheTrustOrders() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The trust order the page must list. Its amount, 60000, shows as 60000.00 on the row.
        otc.buy(account, OtcDesk.TRUST, "100001", "T9", "60000", OtcDesk.SUBSCRIBE);
        // The securities redemption is the control: its product name must not appear on this page.
        otc.redeem(account, OtcDesk.SECURITIES, "900001", "A1", "10000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "trust-history");
        final WinnerTradeHistroyPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-2-7", "10000001", "111111"), WinnerTradeHistroyPage.class);
        assertTrue("no trust history; rows:\n" + OtcHistoryTest.rows(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return OtcHistoryTest.rows(page).contains("信诚信托稳盈一号") && OtcHistoryTest.rows(page).contains("60000.00");
            }
        }, 15000));
        // Checked only after the trust row has appeared, so the list has loaded before absence is
        // tested.
        assertFalse(OtcHistoryTest.rows(page).contains("稳健收益1号"));
    }
}
