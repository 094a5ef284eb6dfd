/*
 * Seeds and sweeps an agreement, waits until the page has loaded the agreement's fund, books 800
 * on the first offered date through the add dialog, and checks both the desk and the single listed
 * row. It then cancels that row and expects the list and the desk to be empty. The date is read
 * from the spinner so that the booking, the desk key and the row all use the same value.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Book a cash treasure withdrawal (预约取款)", 1-21-17-5: ReserveWithdrawActivity lists the
 * account's reservations (513) and its agreement's fund (7470); the add dialog offers the bookable
 * dates (28413), the amount is sent (28412), the stand-in keeps it and the list shows it; the row's
 * cancel (512) removes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveWithdrawTest {
    /**
     * Shared across the class; null only if startup threw.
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
    public void aBookedWithdrawalIsListedAndCancelled() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        otc.registerCash(account, "000198", "2000", "0");
        // The sweep leaves fund shares for the withdrawal to draw on.
        otc.sweepCash(account);
        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-reserve-withdraw");
        final ReserveWithdrawActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-5", "10000001", "111111"), ReserveWithdrawActivity.class);
        assertTrue("no agreement; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // fundCode is filled from the agreement query; the add dialog is opened only after
                // it is set.
                return "000198".equals(page.fundCode);
            }
        }, 15000));

        page.findViewById(R.id.btn_reservew_withdraw).performClick();
        AlertDialog add = OtcSteps.latestAlert();
        assertNotNull(add);
        final Spinner days = (Spinner) add.findViewById(R.id.sp_reserve_withdraw_day);
        // The date list arrives after the dialog opens, so the adapter is null or empty at first.
        assertTrue("no dates; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return days.getAdapter() != null && days.getAdapter().getCount() > 0;
            }
        }, 15000));
        // The default selection is the first date offered.
        String day = (String) days.getSelectedItem();
        ((EditText) add.findViewById(R.id.et_reserve_withdraw_money_amount)).setText("800");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ListView list = (ListView) page.findViewById(R.id.listView1);
        assertTrue("not listed; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Exactly one row, so a duplicate booking would also fail here.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }, 15000));
        // singletonMap equality requires exactly one reservation for the account, keyed by the
        // chosen date, with the amount at scale 2.
        assertEquals(Collections.singletonMap(day, new BigDecimal("800.00")),
                otc.getCashReserves().getReservations("10000001"));
        ListAdapter rows = list.getAdapter();
        // A fresh row view from the adapter; its cancel button still carries the adapter's
        // listener.
        View row = rows.getView(0, null, list);
        assertEquals(day, ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("800.00", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());

        row.findViewById(R.id.btn_cancel).performClick();
        // The cancel click asks first; the newest alert is that prompt.
        OtcSteps.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not cancelled; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The adapter is known to be non-null by now, because the earlier wait saw a count
                // of 1.
                return list.getAdapter().getCount() == 0;
            }
        }, 15000));
        assertTrue(otc.getCashReserves().getReservations("10000001").isEmpty());
    }
}
