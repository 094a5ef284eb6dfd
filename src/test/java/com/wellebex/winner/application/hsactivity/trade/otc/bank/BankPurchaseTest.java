/*
 * Checks that a bank product purchase through the entrust page freezes cash for an open order.
 * OtcSteps opens the page through the login gate and types the product code, waiting for the
 * product name. OtcSteps then submits 60000 in the amount field and returns the resulting toast.
 * The gateway's order list and the account's available balance are then checked against that
 * submission.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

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
 * The job "Purchase a bank wealth product (申购)", 1-21-21-3-4: through the login gate to the
 * entrust page with BankPurchase; the code typed loads the bank product (10300), the confirmed
 * amount goes through the page's suitability and contract steps and is sent (10312), and the
 * stand-in counter freezes that much cash for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class BankPurchaseTest {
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
        // Reads the available balance before the page is opened, so the freeze can be measured
        // exactly.
        BigDecimal before = account.getEnableBalance();
        // OtcSteps covers the launch, login and page lookup for this menu path.
        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-bank-purchase", "1-21-21-3-4");
        OtcSteps.typeCode(page, "B00001", "银行理财周周盈");
        // The returned text is the toast shown after the page's confirmation, suitability and
        // contract steps.
        String toast = OtcSteps.submit(page, FieldName.amount, "60000");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        // No orders were seeded, so the submission must be the only order, at index 0.
        assertEquals(1, orders.size());
        // The toast must quote the very serial number the desk gave the order.
        assertEquals("委托成功，委托号：" + orders.get(0).serialNo, toast);
        assertEquals("B00001", orders.get(0).product.code);
        // Tells the purchase apart from a subscription, which would send a different business code
        // for the same product.
        assertEquals(OtcDesk.PURCHASE, orders.get(0).businessCode);
        // The whole 60000 leaves the available balance while the order stands open.
        assertEquals(before.subtract(new BigDecimal("60000")), account.getEnableBalance());
    }
}
