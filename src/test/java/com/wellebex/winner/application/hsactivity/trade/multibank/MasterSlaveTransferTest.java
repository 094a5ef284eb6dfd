/*
 * Moves 3000 from auxiliary account 10000011 to main account 10000001 through the master/auxiliary
 * transfer screen and checks both balances. It then opens the day's money detail from the same
 * menu to see the move listed. Balances are read before the screens start. After the 转账成功！ text,
 * the auxiliary balance must be 3000.00 lower and the main balance 3000.00 higher. The out spinner
 * takes the auxiliary entry at position 1 and the in spinner takes position 0. The detail screen
 * is opened from the same menu activity, with no second loginThroughGate.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MultiBankDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Multi-bank: master/auxiliary transfer" (1-21-7-4): after the trade login the multi-bank
 * menu 1-21-7 opens MultiBankMasterSlaveActivity, which lists the client's main and auxiliary fund
 * accounts; a transfer from the auxiliary account to the main one moves the cash on the stand-in,
 * and the day's money detail (1-21-7-6) lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterSlaveTransferTest {
    /**
     * Started once for the class; both the book and the multi-bank desk read below belong to this
     * instance.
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
    public void cashMovesFromTheAuxiliaryToTheMainAccount() throws Exception {
        TradeBook.Account main = standIns.getGateway().getBook().getAccount("10000001");
        MultiBankDesk.Auxiliary auxiliary = standIns.getGateway().getMultiBank().getAuxiliary("10000011");
        BigDecimal mainBefore = main.getCurrentBalance();
        BigDecimal auxiliaryBefore = auxiliary.getBalance();

        HsMainActivity home = TradeSteps.launchToMain(standIns, "multi-bank-test");
        Intent next = TradeSteps.loginThroughGate(home, "1-21-7", "10000001", "111111");
        MultiBankActivity menu = TradeSteps.start(next, MultiBankActivity.class);
        final MultiBankMasterSlaveActivity transfer = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-7-4"),
                MultiBankMasterSlaveActivity.class);

        final Spinner out = (Spinner) transfer.findViewById(R.id.outAccountSpinner);
        assertTrue("the accounts were not listed; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Two entries are expected; item 1 is then checked against its exact label before
                // it is selected.
                return out.getAdapter() != null && out.getAdapter().getCount() == 2;
            }
        }, 15000));
        assertEquals("[建设银行10000011 辅]", out.getAdapter().getItem(1));
        // Out is set to position 1 and in to position 0, and the looper is then idled so the
        // selection handling runs before the amount is typed.
        out.setSelection(1);
        ((Spinner) transfer.findViewById(R.id.inAccountSpinner)).setSelection(0);
        ShadowLooper.idleMainLooper();
        ((EditText) transfer.findViewById(R.id.balance)).setText("3000");
        transfer.findViewById(R.id.submit_ok_button).performClick();
        ShadowLooper.idleMainLooper();
        // The last showing dialog is taken without a title or message check, so the newest dialog
        // after the click is the one confirmed.
        Dialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            confirm = d;
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(transfer), confirm);
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no transfer result; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(transfer).contains("转账成功！");
            }
        }, 15000));

        // Expected values carry scale 2 because assertEquals on BigDecimal compares scale; for
        // example, 10000.00 on the auxiliary side must become 7000.00 while the main account gains
        // the same 3000.00.
        assertEquals(auxiliaryBefore.subtract(new BigDecimal("3000.00")), auxiliary.getBalance());
        assertEquals(mainBefore.add(new BigDecimal("3000.00")), main.getCurrentBalance());

        // the day's money detail (1-21-7-6) of the same menu lists the move
        Thread.sleep(600);
        // Opened from the same menu activity that opened the transfer, with no new gate login.
        final MultiBankTodayMoneyDetailActivity detail = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-7-6"),
                MultiBankTodayMoneyDetailActivity.class);
        final ListView list = (ListView) detail.findViewById(android.R.id.list);
        assertTrue("the move was not listed; rows:\n" + RepoSteps.listRowsText(list), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = RepoSteps.listRowsText(list);
                // The rows must name the auxiliary account and the amount written with two
                // decimals.
                return rows.contains("10000011") && rows.contains("3000.00");
            }
        }, 15000));
    }
}
