/*
 * Drives the cancel screen end to end under Robolectric. A pledge loan is placed first through the
 * shared PledgeSteps helpers, then the single listed entrust is cancelled through its row button
 * and confirm dialog. The PledgeDesk and account behind the StandIns gateway are read before and
 * after. The test checks that the contract is gone from both the open and the settled lists, and
 * that the balance is back where it stood before the loan. The StandIns are started once for the
 * class, used by the one test and stopped afterwards.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "cancel" (新易融 1-21-33, item 撤单 1-21-33-4): the screen lists the day's entrusts of the
 * funder that can still be cancelled (7787); a row's button and the confirm cancel the entrust
 * (28760): the pledge loan's contract is voided on the stand-in, the loan leaves cash and its fees
 * come back; the list is read again and is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeCancelTest {
    /**
     * Set once in startStandIns and stopped in stopStandIns; it stays null if startup threw, which
     * is why stopping checks it first.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // spinners tell their listener of a selection as a device does: only once an item is selected
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aCancelledLoanIsUndone() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        PledgeDesk pledges = standIns.getGateway().getRepo().getPledges();
        // Taken before the loan, so the final comparison proves that both the loan money and its
        // fees were reversed by the cancel.
        BigDecimal cash = account.getCurrentBalance();
        RZDXTradeMainActivity menu = PledgeSteps.menu(standIns, "pledge-cancel");
        PledgeSteps.loan(menu, "3000", "600");
        // Exactly one open contract must exist before cancelling; otherwise the zero counts at the
        // end would prove nothing.
        assertEquals(1, pledges.getContracts(account, false).size());

        final RZDXNewWithdrawActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-4"), RZDXNewWithdrawActivity.class);
        final ListView list = page.getListView();
        // The list fills asynchronously from the counter reply, so the check polls for up to 15000
        // ms until the adapter holds exactly the one entrust.
        assertTrue("no entrust listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }, 15000));
        assertTrue(StartApp.screenText(page), StartApp.screenText(page).contains("借款"));
        // getView(0, null, list) builds a fresh row view for the first entry, and clicking its
        // button is what raises the confirm prompt.
        PledgeSteps.rowButton(list.getAdapter().getView(0, null, list)).performClick();
        AlertDialog prompt = RepoSteps.latestAlert();
        assertNotNull("no prompt; screen:\n" + StartApp.screenText(page), prompt);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Both the success toast and an empty adapter are required, so the check also
                // proves that the list was read again after the cancel.
                return ShadowToast.showedToast("撤单委托提交成功！") && list.getAdapter().getCount() == 0;
            }
        }, 15000));
        assertEquals(0, pledges.getContracts(account, false).size());
        // The settled list (true) is empty too, so the cancel voids the contract rather than
        // settling it.
        assertEquals(0, pledges.getContracts(account, true).size());
        assertEquals(cash, account.getCurrentBalance());
    }
}
