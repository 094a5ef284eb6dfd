/*
 * Checks redemption on the OTC redeem page. After a known code loads its redeemable share, an
 * unknown code must clear that hint. Redeeming 10000 of the product must then record one redeem
 * order and lower the enable share. The page is driven through OtcZoneSteps, and the results are
 * read back from the OTC desk.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Redeem an OTC product (赎回)" in the OTC zone, 1-21-21-5-6: through the login gate to
 * OtcShuhuiActivity; the code typed loads the product (10400) and the shares it can redeem
 * (10451), the confirmed share is sent (5003/10413), and the stand-in counter freezes that share
 * of the holding for an open order.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcShuhuiTest {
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
        OtcShuhuiActivity page = OtcZoneSteps.open(standIns, "otc-zone-redeem", "1-21-21-5-6", OtcShuhuiActivity.class);
        OtcZoneSteps.typeCode(page, "900001", "稳健收益1号");
        // a code no product has drops the redeemable share shown for the product before it
        final EditText share = (EditText) page.findViewById(R.id.shuhui_balance);
        // A hint starting with 可用份额为 marks that the redeemable share has loaded; waiting for it
        // first means the clearing check below tests a real change.
        assertTrue("no redeemable share; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return String.valueOf(share.getHint()).startsWith("可用份额为");
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.otc_code)).setText("999999");
        assertTrue("no miss; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "没有该基金".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000));
        // The extra idle time after the toast lets any follow-up from the failed lookup run before
        // the hint is read.
        StartApp.idleFor(1000);
        assertEquals("", String.valueOf(share.getHint()));
        // Typing the known code again reloads the product, so the submission runs against 900001
        // and not the code that missed.
        OtcZoneSteps.typeCode(page, "900001", "稳健收益1号");
        String result = OtcZoneSteps.submit(page, R.id.shuhui_balance, "10000", "赎回份额：10000");

        List<OtcDesk.Order> orders = standIns.getGateway().getOtc().getOrders("10000001");
        assertEquals(1, orders.size());
        assertEquals(OtcDesk.REDEEM, orders.get(0).businessCode);
        assertTrue(result, result.contains("委托序号：" + orders.get(0).serialNo));
        // The enable share ends at 50000.00: the 10000 redeemed is frozen out of a holding that
        // the holdings test lists as 60000.00.
        assertEquals(new BigDecimal("50000.00"), standIns.getGateway().getOtc().getShare("10000001", "900001").getEnable());
    }
}
