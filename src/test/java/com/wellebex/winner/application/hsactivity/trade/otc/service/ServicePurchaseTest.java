package com.wellebex.winner.application.hsactivity.trade.otc.service;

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
 * The job "Buy a paid service (购买)", 1-21-21-4-1: through the login gate to the entrust page with
 * ServiceEntrust; the code typed loads the service and its monthly price (10000), an amount of
 * three months' price is confirmed, goes through the page's suitability and contract steps and is
 * sent (10010), and the stand-in counter freezes that much cash for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePurchaseTest {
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
    public void purchaseFreezesThePriceOfTheMonthsBought() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the page opens: a balance of X must end as X minus 300, so any other freeze
        // on the account fails the test.
        BigDecimal before = account.getEnableBalance();
        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-service", "1-21-21-4-1");
        OtcSteps.typeCode(page, "S00001", "投资顾问月度服务");
        String toast = OtcSteps.submit(page, FieldName.amount, "300");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        // Exactly one order, so a double submit or a stray earlier order shows up here.
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).serialNo, toast);
        assertEquals("S00001", orders.get(0).product.code);
        assertEquals(before.subtract(new BigDecimal("300")), account.getEnableBalance());
    }
}
