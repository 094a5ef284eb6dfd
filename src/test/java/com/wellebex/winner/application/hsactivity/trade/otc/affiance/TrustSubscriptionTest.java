package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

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
 * The job "Subscribe a trust product (预约认购)", 1-21-21-2-3: through the login gate to the
 * entrust page with AffianceSubscription; the code typed loads the trust product (14/8100), the
 * confirmed amount is sent (14/8111), and the stand-in counter freezes that much cash for an open
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustSubscriptionTest {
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
    public void subscriptionFreezesTheAmountForAnOpenOrder() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the job runs, so the freeze can be measured as an exact difference.
        BigDecimal before = account.getEnableBalance();
        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-trust", "1-21-21-2-3");
        OtcSteps.typeCode(page, "100001", "信诚信托稳盈一号");
        // submit returns the message shown after the confirm. Here that must be the success toast
        // carrying the new order's serial number.
        String toast = OtcSteps.submit(page, FieldName.amount, "50000");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        // Exactly one order: the job sent a single request, and no other test in this class places
        // an order.
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).serialNo, toast);
        assertEquals("100001", orders.get(0).product.code);
        // Only the enable balance is checked, and it falls by the full 50000 while the order stays
        // open.
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());
    }
}
