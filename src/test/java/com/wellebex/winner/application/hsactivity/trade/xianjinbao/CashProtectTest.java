/*
 * Seeds one cash-treasure agreement on the shared OtcDesk, sweeps it and runs one accrual, then
 * logs in, opens the menu and checks two of its pages against the numbers the desk returned. The
 * StandIns start once for the class and stop after it. The desk figures are read before the app
 * launches, so the pages query an already settled state. listed polls a page's rows until every
 * expected text shows up, or fails with a dump of the screen.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cash treasure's menu (现金宝, 1-21-17, CashProtectActivity) and two of its items: 收益率
 * (1-21-17-1, EarningRate) lists the money funds with the yield the stand-in counter accrues at
 * (7413, ofund_type m), and 持仓和权益 (1-21-17-2, ProductPositionAndBenefitInfoActivity) shows the
 * agreement's swept shares and the income carried over on them (7411, ofund_type m).
 */
@RunWith(RobolectricTestRunner.class)
public class CashProtectTest {
    /**
     * Shared by every test in the class; it stays null if startup threw, which is why stopStandIns
     * checks it before stopping.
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
    public void theMenuShowsTheYieldsAndTheTreasuresPosition() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Reserve 2000 with state "0"; the cash above the reserve is what sweepCash moves into
        // fund 000198.
        otc.registerCash(account, "000198", "2000", "0");
        BigDecimal swept = otc.sweepCash(account).getShares();
        // swept is the share count right after the sweep, and shares is the count after one
        // accrual on the given day, so shares minus swept is the carried-over income the position
        // page must list.
        BigDecimal shares = otc.accrueCash(account, "20261211").getShares();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-protect");
        CashProtectActivity menu = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-17", "10000001", "111111"),
                CashProtectActivity.class);

        EarningRate rates = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-17-1"), EarningRate.class);
        // The yield appears as a percentage: movePointRight(2) turns a fraction such as 0.025 into
        // 2.5, and toPlainString keeps it out of exponent form.
        listed(rates, rates.getListView(), "000198", OtcDesk.CASH_YIELD.movePointRight(2).toPlainString());

        // Idles before the second item is opened from the same menu object, which is reused rather
        // than started again.
        StartApp.idleFor(600);
        ProductPositionAndBenefitInfoActivity position = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-17-2"),
                ProductPositionAndBenefitInfoActivity.class);
        listed(position, position.getListView(), "000198", shares.toPlainString(), shares.subtract(swept).toPlainString());
    }

    /**
     * Passes once every text is a substring of the joined row text in a single poll; each text is
     * checked on its own, so one could match inside another, and an empty texts array passes at
     * once. After 15000 it fails with the page's screen text.
     */
    private static void listed(android.app.Activity page, final ListView list, final String... texts) throws InterruptedException {
        assertTrue("not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String rows = RepoSteps.listRowsText(list);
                for (String t : texts) {
                    if (!rows.contains(t)) {
                        return false;
                    }
                }
                return true;
            }
        }, 15000));
    }
}
