/*
 * Takes a reserved purchase through job 1-21-21-1-24 with two codes on one page. Product 900002,
 * which has no open day, comes first, to see the notice and the -- placeholder. Product 900001
 * comes second, and its open day must fill hope_date and go out with the order. The expected day
 * is computed from the desk's own product by OtcReserveDesk.openDate, so the test follows whatever
 * date the counter holds. Afterwards the reserve desk must hold one reservation for account
 * 10000001 on that day, and the cash must be down by the amount.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.OtcReserveDesk;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Reserve a purchase of a securities-firm product (预约申购)", 1-21-21-1-24: through the
 * login gate to the entrust page with SecuritiesSubscribePurchase; the code typed loads the
 * product (10070) and its next open day (10400; a product without one is named as such), the
 * amount is confirmed and sent with that day (10072), and the stand-in counter keeps the
 * reservation and freezes that much cash.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesSubscribePurchaseTest {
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
    public void aPurchaseIsReservedForTheNextOpenDay() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal before = account.getEnableBalance();
        // Read before the page opens, so both the form and the stored reservation are compared
        // with the value the desk itself derives.
        final String openDate = OtcReserveDesk.openDate(otc.getProduct("900001"));
        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-reserve-purchase", "1-21-21-1-24");
        // a product still in its raise window has no open day: the page says so and holds none
        OtcSteps.typeCode(page, "900002", "成长精选集合");
        assertTrue("no notice; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Both must hold, because the toast alone could appear while the field still shows
                // an earlier value.
                return ShadowToast.showedToast("此产品没有设置开放日") && "--".equals(page.getFieldText(FieldName.hope_date));
            }
        }, 15000));
        // A second code on the same page replaces the product. The wait below proves the form
        // reloaded instead of keeping 900002's empty day.
        OtcSteps.typeCode(page, "900001", "稳健收益1号");
        assertTrue("no open day; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return openDate.equals(page.getFieldText(FieldName.hope_date));
            }
        }, 15000));
        // The submit follows the wait, so the order leaves with the open day already on the form.
        String toast = OtcSteps.submit(page, FieldName.amount, "50000");

        List<OtcReserveDesk.Reservation> booked = otc.getReserves().getReservations("10000001");
        assertEquals(1, booked.size());
        assertEquals("委托成功，委托号：" + booked.get(0).allotNo, toast);
        assertEquals(OtcReserveDesk.RESERVE_PURCHASE, booked.get(0).business);
        // Ties what the page showed to what the counter stored: the reservation's hopeDate must
        // equal the computed open day.
        assertEquals(openDate, booked.get(0).hopeDate);
        // Reserving freezes the cash at once: a start of B leaves B − 50000 enable, even though
        // nothing has been bought yet.
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());
    }
}
