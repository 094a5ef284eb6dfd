/*
 * Reserves a subscription of 100000 to product 900002 on job 1-21-21-1-23, after raising account
 * 10000001's risk level to 4 on the funds desk. Once the code loads, hope_date shows the raise
 * window as text ending in 之间. A first submit with only that window proves the page refuses it
 * with a toast and opens no dialog. The day is then set by accepting the date picker the field
 * opens at its default. The second submit goes through OtcSteps, after which the reservation's day
 * and the frozen cash are checked.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.winner.trades.R;
import com.wellebex.stubs.OtcReserveDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Reserve a subscription of a securities-firm product (预约认购)", 1-21-21-1-23: through
 * the login gate to the entrust page with SecuritiesSubscribeSubscription; the code typed loads
 * the product and its raise window (10070), a day in it is picked, the amount is confirmed and
 * sent (10071); before a day is picked the page asks for one and sends nothing. The stand-in
 * counter keeps the reservation and freezes that much cash.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesSubscribeSubscriptionTest {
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
    public void aSubscriptionIsReservedForADayPickedInTheRaiseWindow() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal before = account.getEnableBalance();
        // the client's assessed risk level reaches the product's (4)
        standIns.getGateway().getFunds().setRiskLevel("10000001", 4);
        // The level is raised before the page is opened, because the page compares the product
        // against the level the login returns.
        final WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-reserve-subscription", "1-21-21-1-23");
        OtcSteps.typeCode(page, "900002", "成长精选集合");
        assertTrue("no raise window; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Only the suffix is checked, since the window's first and last days depend on the
                // desk's dates.
                return page.getFieldText(FieldName.hope_date).endsWith("之间");
            }
        }, 15000));
        // the window itself is no day: the page asks for one and sends nothing
        page.getEditText(FieldName.amount).setText("100000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        // The first click sends nothing: the toast asks for a day, and latestAlert stays null, so
        // neither a confirm nor a risk dialog opened.
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, OtcSteps.latestAlert());

        // the day is picked from the date picker the field opens (it starts at today, the window's first day)
        page.getFieldView(FieldName.hope_date).performClick();
        DatePickerDialog picker = null;
        // Every showing dialog is scanned, and the last DatePickerDialog found is kept.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof DatePickerDialog) {
                picker = (DatePickerDialog) d;
            }
        }
        assertNotNull("no date picker", picker);
        // Accepting straight away takes the picker's starting day, today.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Formatted yyyyMMdd, the same form in which the field and the reservation's hopeDate hold
        // the day.
        final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue("no day picked; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return today.equals(page.getFieldText(FieldName.hope_date));
            }
        }, 5000));
        StartApp.idleFor(2100);
        // The amount is passed again because OtcSteps.submit sets the given field itself before
        // pressing submit.
        String toast = OtcSteps.submit(page, FieldName.amount, "100000");
        List<OtcReserveDesk.Reservation> booked = otc.getReserves().getReservations("10000001");
        assertEquals(1, booked.size());
        assertEquals("委托成功，委托号：" + booked.get(0).allotNo, toast);
        assertEquals(OtcReserveDesk.RESERVE_SUBSCRIBE, booked.get(0).business);
        // The reservation must carry the picked day, not the window text the field showed at
        // first.
        assertEquals(today, booked.get(0).hopeDate);
        // Reserving freezes the cash: a start of B leaves B − 100000 enable.
        assertEquals(before.subtract(new BigDecimal("100000")), account.getEnableBalance());
    }
}
