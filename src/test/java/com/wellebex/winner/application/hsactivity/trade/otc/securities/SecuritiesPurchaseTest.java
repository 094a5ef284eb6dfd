/*
 * Checks that a purchase of product 900001 on job 1-21-21-1-4 reaches the counter as one OtcDesk
 * order and freezes its amount in cash. The test reads account 10000001's enable balance before
 * opening the page and uses OtcSteps to log in, type the code and submit through the page's
 * confirm steps. It then compares the order list and the balance against that starting figure.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Purchase a securities-firm product (申购)", 1-21-21-1-4: through the login gate to the
 * entrust page with SecuritiesPurchase; the code typed loads the product (10400), the amount
 * is confirmed, goes through the page's suitability and contract steps and is sent (10412), and
 * the stand-in counter freezes that much cash for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesPurchaseTest {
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
    public void purchaseFreezesTheAmountForAnOpenOrder() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the page opens, so the freeze is measured from the account's real starting
        // cash instead of a hard-coded figure.
        BigDecimal before = account.getEnableBalance();
        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-purchase", "1-21-21-1-4");
        OtcSteps.typeCode(page, "900001", "稳健收益1号");
        // OtcSteps.submit returns the toast shown at the end, and that text must name the serialNo
        // the counter gave the order.
        String toast = OtcSteps.submit(page, FieldName.amount, "50000");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).serialNo, toast);
        assertEquals(OtcDesk.PURCHASE, orders.get(0).businessCode);
        // Worked example: from a starting balance B, sending 50000 must leave B − 50000 enable.
        // subtract keeps the larger scale of its two operands, so a balance held with two decimals
        // still compares equal.
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());
    }
}
