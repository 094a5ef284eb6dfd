/*
 * Reserves a redemption of 10000 shares of 900001 on job 1-21-21-1-25 for the product's next open
 * day. The test first works out that day from the desk's product. It then waits until the page
 * shows both the holding's 60000.00 redeemable share and that day, and submits through OtcSteps.
 * Finally it reads the reservation from the reserve desk and the holding from the OtcDesk.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.OtcReserveDesk;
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
 * The job "Reserve a redemption of a securities-firm product (预约赎回)", 1-21-21-1-25: through the
 * login gate to the entrust page with SecuritiesSubscribeRedeem; the code typed loads the product
 * (10070), the share held (10451) and the next open day (10400), the share is confirmed and sent
 * with that day (10073), and the stand-in counter keeps the reservation and freezes that share.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesSubscribeRedeemTest {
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
    public void aRedemptionIsReservedAndItsShareFrozen() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        final String openDate = OtcReserveDesk.openDate(otc.getProduct("900001"));
        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-reserve-redeem", "1-21-21-1-25");
        OtcSteps.typeCode(page, "900001", "稳健收益1号");
        // The share and the day come from different queries after the code is typed, so the submit
        // waits until the form holds both.
        assertTrue("no share or open day; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "60000.00".equals(page.getFieldText(FieldName.available_shares))
                        && openDate.equals(page.getFieldText(FieldName.hope_date));
            }
        }, 15000));
        String toast = OtcSteps.submit(page, FieldName.amount, "10000");

        // A reservation is expected, not an ordinary order: the reserve desk holds it, and the
        // toast names its allotNo.
        List<OtcReserveDesk.Reservation> booked = otc.getReserves().getReservations("10000001");
        assertEquals(1, booked.size());
        assertEquals("委托成功，委托号：" + booked.get(0).allotNo, toast);
        assertEquals(OtcReserveDesk.RESERVE_REDEEM, booked.get(0).business);
        // Worked freeze: the 60000.00 shown on the form minus the 10000 reserved leaves 50000.00
        // enable, written with two decimals because BigDecimal.equals compares scale.
        assertEquals(new BigDecimal("50000.00"), otc.getShare("10000001", "900001").getEnable());
    }
}
