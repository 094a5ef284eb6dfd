/*
 * Opens a position directly on the StandIns, then ends it early through the entrust page. The page
 * lists the open contracts, tapping row 0 copies the product's name and amount into the form, and
 * a confirmed submit makes the counter terminate the contract. The test then checks the position's
 * status and that the account's cash is back where it was before the position was opened.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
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
 * The job "SZ quote repurchase, early termination" (1-21-23-4): after the trade login the page
 * lists the account's open contracts; a tapped row fills the form, and the confirmed sum is paid
 * back early by the counter, which ends the contract.
 */
@RunWith(RobolectricTestRunner.class)
public class SzQuoteRepurchaseEarlyTest {
    /**
     * Shared by the whole class: started once before the test and stopped once after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Guarded because the class setup may have thrown before the field was set.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void anEarlyTerminationPaysTheContractBack() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RepoDesk repo = standIns.getGateway().getRepo();
        // Read before szEntrust, so the final equality holds only if the early termination gives
        // back whatever opening the position took, 8000 out and 8000 in.
        BigDecimal cashBefore = account.getCurrentBalance();
        // Kept final so the waiting check can read its entrust number.
        final RepoDesk.Position position = repo.szEntrust(account, "000714", "8000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-quote-repo-early-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-23-4", "10000001", "111111");
        final WinnerTradeEntrustPage page = TradeSteps.start(next, WinnerTradeEntrustPage.class);

        final ListView list = (ListView) page.findViewById(R.id.trade_list);
        assertTrue("the contract was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return RepoSteps.listRowsText(list).contains("天天利14天");
            }
        }, 15000));
        // Only the seeded contract is listed, so row 0 is it; 0 is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("天天利14天", page.getFieldText(FieldName.name));
        // The "8000" given to szEntrust reads back with two decimals.
        assertEquals("8000.00", page.getFieldText(FieldName.amount));
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the list asked again right after may already have put up its own notice
                return ShadowToast.showedToast("委托成功，委托编号：" + position.entrustNo);
            }
        }, 15000));
        // The counter marks the position as ended, not removed, so its status can be checked on
        // the same object.
        assertEquals(RepoDesk.TERMINATED, position.getStatus());
        assertEquals(cashBefore, account.getCurrentBalance());
    }
}
