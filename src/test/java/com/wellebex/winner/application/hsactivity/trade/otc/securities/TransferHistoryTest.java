package com.wellebex.winner.application.hsactivity.trade.otc.securities;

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
import com.wellebex.winner.helper.ActivityNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history pages of securities-firm product transfers: entrusts (1-21-21-1-11, 10942) list the
 * account's transfer orders of the date range, deals (1-21-21-1-13, 10943) and the delivery records
 * (1-21-21-1-14, 10941) only those the stand-in counter filled, with the money they moved.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferHistoryTest {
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
    public void entrustsDealsAndDeliveriesAreListed() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook book = standIns.getGateway().getBook();
        OtcDesk.TransferOrder sell = otc.transfer(book.getAccount("10000001"), "OS0", "900001", "1.05", "10000", null, "张三", "13800000000");
        otc.transfer(book.getAccount("10000002"), "1B0", "900001", "1.05", "10000", String.valueOf(sell.entrustNo), "李四", "13900000000");
        otc.transfer(book.getAccount("10000001"), "HB0", "900002", "1.20", "5000", null, "张三", "13800000000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "transfer-history");
        WinnerTradeHistroyPage entrusts = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-1-11", "10000001", "111111"), WinnerTradeHistroyPage.class);
        waitFor(entrusts, "定价卖出 10000 已成", "意向买入 5000 已报");

        WinnerTradeHistroyPage deals = open(main, "1-21-21-1-13");
        waitFor(deals, "定价卖出", "10500.00");
        assertFalse(OtcHistoryTest.rows(deals).contains("意向买入"));

        WinnerTradeHistroyPage delivery = open(main, "1-21-21-1-14");
        waitFor(delivery, "稳健收益1号", "10500.00");
        assertFalse(OtcHistoryTest.rows(delivery).contains("成长精选集合"));
    }

    private static WinnerTradeHistroyPage open(HsMainActivity main, String id) throws Exception {
        ActivityNavigator.routeActivity(main, id, null);
        return TradeSteps.start(TradeSteps.nextStarted(main, 5000), WinnerTradeHistroyPage.class);
    }

    private static void waitFor(final WinnerTradeHistroyPage page, final String one, final String other) throws InterruptedException {
        assertTrue("not listed: " + one + ", " + other + "; rows:\n" + OtcHistoryTest.rows(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return OtcHistoryTest.rows(page).contains(one) && OtcHistoryTest.rows(page).contains(other);
            }
        }, 15000));
    }
}
