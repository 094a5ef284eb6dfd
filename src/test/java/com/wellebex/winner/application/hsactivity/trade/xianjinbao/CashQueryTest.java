/*
 * Seeds an agreement on the desk, then drives CashQueryActivity through listing it, changing it
 * through a row's modify dialog and cancelling it through a row's cancel dialog. After each step
 * the check waits for both the toast and the reloaded list, then reads the desk directly. The two
 * row actions must run in this order, because cancelling removes the row that modify needs.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Cash product query (现金产品查询)", 1-21-17-8: CashQueryActivity lists the account's cash
 * treasure agreement from the query form of 7470 (its titled columns); a row's 修改 changes the
 * reserve amount and state (7471) and its 注销 ends the agreement (7476), each kept by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CashQueryTest {
    /**
     * Shared across the class and stopped after it; it stays null if startup failed.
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
    public void theAgreementIsListedChangedAndCancelled() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Reserve 2000, state "0"; the list shows the reserve with two decimals, so the wait looks
        // for "2000.00".
        otc.registerCash(account, "000198", "2000", "0");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-query");
        final CashQueryActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-8", "10000001", "111111"), CashQueryActivity.class);
        final ListView list = page.getListView();
        assertTrue("no agreement listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(list).contains("000198") && RepoSteps.listRowsText(list).contains("2000.00");
            }
        }, 15000));
        // The column titles come from the query form, so a title in the screen text shows that the
        // header row was built.
        assertTrue(StartApp.screenText(page), StartApp.screenText(page).contains("产品代码"));

        // 修改: a new reserve amount, state 停止
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.BT_modify).performClick();
        AlertDialog modify = OtcSteps.latestAlert();
        assertNotNull("no modify dialog", modify);
        // The dialog is pre-filled with the account of the listed agreement.
        assertEquals("10000001", ((EditText) modify.findViewById(R.id.cash_register_code)).getText().toString());
        ((EditText) modify.findViewById(R.id.cash_register_new_money)).setText("3000");
        ((Spinner) modify.findViewById(R.id.cash_register_status)).setSelection(1);
        modify.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for both the toast and the reloaded row, so the check fails if the page reported
        // success without querying again.
        assertTrue("not changed; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.showedToast("修改成功") && RepoSteps.listRowsText(list).contains("3000.00");
            }
        }, 15000));
        // BigDecimal.equals compares scale, so the stored reserve must be exactly 3000.00; a
        // stored "3000" would not match.
        assertEquals(new BigDecimal("3000.00"), otc.getCashTreasure("10000001").getReserve());
        assertEquals("1", otc.getCashTreasure("10000001").getStatus());

        // 注销
        list.getAdapter().getView(0, null, list).findViewById(R.id.BT_cancel).performClick();
        AlertDialog cancel = null;
        // Picks the cancel prompt by its title among all showing dialogs rather than by recency;
        // if several match, the last one wins.
        for (android.app.Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && "是否进行注销？".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                cancel = (AlertDialog) d;
            }
        }
        assertNotNull("no cancel dialog; screen:\n" + StartApp.screenText(page), cancel);
        cancel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not cancelled; toast " + ShadowToast.getTextOfLatestToast() + "; rows:\n" + RepoSteps.listRowsText(list), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.showedToast("注销成功") && !RepoSteps.listRowsText(list).contains("000198");
            }
        }, 15000));
        // Drains the main looper so any pending callbacks run before the desk is checked; a null
        // agreement means it was removed.
        ShadowLooper.idleMainLooper();
        assertNull(otc.getCashTreasure("10000001"));
    }
}
