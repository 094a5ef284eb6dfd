/*
 * Checks that a partial redemption through the entrust page freezes that share of a confirmed
 * holding. The test seeds a confirmed 60000 subscription through the gateway's OtcDesk, then opens
 * the entrust page and types the code. It submits 25000 and checks the toast, the new order's
 * business code, and the available share left.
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
 * The job "Redeem a bank wealth product (赎回)", 1-21-21-3-5: once the TA has confirmed a
 * subscription into shares, the entrust page with BankRedeem loads the product (10300) and the
 * shares the account can redeem (10351) for the code typed, sends the confirmed share (10313), and
 * the stand-in counter freezes that share of the holding for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class BankRedeemTest {
    /**
     * Shared by the single test; started once before it and stopped after it.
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
    public void redemptionFreezesTheShareForAnOpenOrder() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Buying and then confirming makes a 60000 holding. The page needs that holding to load a
        // redeemable share for the code.
        otc.buy(account, OtcDesk.BANK, "B00001", null, "60000", OtcDesk.SUBSCRIBE);
        otc.confirm(account, "20261211");

        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-bank-redeem", "1-21-21-3-5");
        OtcSteps.typeCode(page, "B00001", "银行理财周周盈");
        // Submits 25000 shares, less than the whole holding, so the remainder can be checked.
        String toast = OtcSteps.submit(page, FieldName.amount, "25000");

        List<OtcDesk.Order> orders = otc.getOrders("10000001");
        // Order one is the seeded subscription; the redemption must be the second, at index 1.
        assertEquals(2, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(1).serialNo, toast);
        assertEquals(OtcDesk.REDEEM, orders.get(1).businessCode);
        // 60000 minus the 25000 frozen leaves 35000. The two-decimal literal matters because
        // BigDecimal.equals also compares scale.
        assertEquals(new BigDecimal("35000.00"), otc.getShare("10000001", "B00001").getEnable());
    }
}
