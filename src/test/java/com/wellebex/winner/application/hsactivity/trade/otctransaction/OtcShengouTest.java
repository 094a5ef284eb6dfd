/*
 * Checks that purchasing an OTC product lowers the account's available cash by the amount and
 * records one purchase order. It first reads the account's enable balance from the book behind the
 * gateway. It then drives the page with OtcZoneSteps: open, type the code, and submit the amount.
 * Finally it compares the OTC desk's orders and the balance.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Purchase an OTC product (申购)" in the OTC zone, 1-21-21-5-5: through the login gate to
 * OtcShengouActivity; the code typed loads the product (10400), 确定 asks the counter for the
 * OTC account (5003/10450) and the risk match (5003/10600), the confirmed amount is sent
 * (5003/10412), and the stand-in counter freezes that much cash for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcShengouTest {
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
        // The balance is captured before the page opens, so the later check is a difference: with
        // 50000 typed, the enable balance must drop by exactly 50000.
        BigDecimal before = account.getEnableBalance();
        OtcShengouActivity page = OtcZoneSteps.open(standIns, "otc-zone-purchase", "1-21-21-5-5", OtcShengouActivity.class);
        OtcZoneSteps.typeCode(page, "900001", "稳健收益1号");
        String result = OtcZoneSteps.submit(page, R.id.balance, "50000", "委托金额：50000");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(OtcDesk.PURCHASE, orders.get(0).businessCode);
        // The result dialog must quote the serial number the desk gave the order, which ties the
        // message to this order.
        assertTrue(result, result.contains("委托序号：" + orders.get(0).serialNo));
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());
    }
}
