/*
 * Checks that redeeming 10000 shares of product 900001 on job 1-21-21-1-5 sends one OtcDesk order
 * with the REDEEM business code. It also checks that the order freezes that share of account
 * 10000001's holding. OtcSteps does the login, the typed code and the confirmed submit, and the
 * test then reads the order list and the holding back from the gateway.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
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
 * The job "Redeem a securities-firm product (赎回)", 1-21-21-1-5: through the login gate to the
 * entrust page with SecuritiesRedeem; the code typed loads the product (10400) and the shares the
 * account can redeem (10451), the confirmed share is sent (10413), and the stand-in counter
 * freezes that share of the holding for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesRedeemTest {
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
        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-redeem", "1-21-21-1-5");
        OtcSteps.typeCode(page, "900001", "稳健收益1号");
        // The amount field carries the share to redeem, not cash, and the returned toast must name
        // the order's serialNo.
        String toast = OtcSteps.submit(page, FieldName.amount, "10000");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).serialNo, toast);
        assertEquals(OtcDesk.REDEEM, orders.get(0).businessCode);
        // Worked freeze: 50000.00 left enable after freezing 10000 means the holding started at
        // 60000.00. The literal keeps two decimals because BigDecimal.equals compares scale.
        assertEquals(new BigDecimal("50000.00"), standIns.getGateway().getOtc().getShare("10000001", "900001").getEnable());
    }
}
