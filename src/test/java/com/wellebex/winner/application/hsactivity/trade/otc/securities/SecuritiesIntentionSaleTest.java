/*
 * Drives an intention sell from the entrust page and checks what the desk recorded. The test picks
 * the held product and waits until the page shows both the name and a sellable share of 60000.00.
 * It types price and contact and submits 20000. It then reads the desk directly to check that one
 * transfer of the intention-sell kind holds the contact, and that the sold share is frozen.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The job "Intention sell of a securities-firm product (意向卖出)", 1-21-21-1-16: through the login
 * gate to the entrust page with SecuritiesIntentionSale; the held product picked from the list
 * (10451) fills the form and its sellable share (10490), the price, share and contact are sent
 * (10492), and the stand-in counter freezes the share for an open intention sell with that contact.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesIntentionSaleTest {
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
    public void anIntentionSellFreezesTheShare() throws Exception {
        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "transfer-intention-sale", "1-21-21-1-16");
        SecuritiesPriceSaleTest.pickHeld(page, 0);
        // Waiting on the sellable share confirms the product pick brought the holding before any
        // field is typed.
        assertTrue("no sellable share; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "稳健收益1号".equals(page.getFieldText(FieldName.name))
                        && "60000.00".equals(page.getFieldText(FieldName.available_sale_amount));
            }
        }, 15000));
        // The sell does not depend on the price, since the share alone is checked at the end.
        page.getEditText(FieldName.price).setText("1.02");
        page.getEditText(FieldName.relationName).setText("张三");
        page.getEditText(FieldName.relationTel).setText("13800000000");
        String toast = SecuritiesPriceSaleTest.submitWithoutConfirm(page, "20000");

        OtcDesk otc = standIns.getGateway().getOtc();
        List<OtcDesk.TransferOrder> orders = otc.getTransfers();
        // One transfer only, since this test places nothing on the desk beforehand.
        assertEquals(1, orders.size());
        assertEquals("委托成功，委托号：" + orders.get(0).entrustNo, toast);
        assertEquals("HS0", orders.get(0).prop);
        assertEquals("张三 13800000000", orders.get(0).relationName + " " + orders.get(0).relationTel);
        // 60000 − 20000 = 40000.00 stays enabled. Only the enabled part is checked, because
        // freezing leaves the held amount as it was.
        assertEquals(new BigDecimal("40000.00"), otc.getShare("10000001", "900001").getEnable());
    }
}
