/*
 * Drives BondRepurchaseActivity for repo code 204001 at rate 2.500 and amount 100, then checks
 * what the RepoDesk and the TradeBook recorded. Before the order it notes the account's cash and
 * the desk's finance amount. After confirming, it waits for the success text and for a new alert,
 * which is the result dialog, to replace the confirm dialog. It then asserts the single position's
 * fields and the cash and finance changes. Last, it presses the result dialog's button and waits
 * for the repo list to show GC001. rowsText is package-visible, so other tests can read this
 * screen's list.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Bond repurchase" (1-21-4-28): after the trade login the repurchase screen takes a repo
 * code, a rate and an amount; the confirmed order borrows cash against the account's pledged
 * standard bonds, and the screen lists the repo position back.
 */
@RunWith(RobolectricTestRunner.class)
public class BondRepurchaseTest {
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
    public void aRepurchaseBorrowsCashAgainstStandardBonds() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RepoDesk repo = standIns.getGateway().getRepo();
        BigDecimal cashBefore = account.getCurrentBalance();
        // The finance amount is read before the order so the end can check it fell by exactly the
        // 100 units borrowed.
        final long financeBefore = repo.getFinanceAmount(account);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "bond-repurchase-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-28", "10000001", "111111");
        final BondRepurchaseActivity bond = TradeSteps.start(next, BondRepurchaseActivity.class);

        ((EditText) bond.findViewById(R.id.code_et)).setText("204001");
        final TextView name = (TextView) bond.findViewById(R.id.name_et);
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(bond), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "GC001".equals(name.getText().toString());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) bond.findViewById(R.id.price_et), "2.500");
        ((EditText) bond.findViewById(R.id.amount_et)).setText("100");
        ShadowLooper.idleMainLooper();
        bond.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        // The confirm dialog is kept so that the wait below can tell when RepoSteps.latestAlert
        // has moved on to the result dialog.
        final AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(bond), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(bond), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The success text alone is not enough; a different alert must also be showing, so
                // the result dialog is up before its button is pressed further down.
                return StartApp.screenText(bond).contains("委托提交成功") && RepoSteps.latestAlert() != confirm;
            }
        }, 15000));

        List<RepoDesk.Position> positions = repo.getPositions(account);
        // Exactly one position is expected, which holds because this class starts its own StandIns
        // with no earlier repo orders.
        assertEquals(1, positions.size());
        RepoDesk.Position p = positions.get(0);
        // The screen must show the same entrust number the desk stored, tying the displayed answer
        // to this position.
        assertTrue(StartApp.screenText(bond), StartApp.screenText(bond).contains("委托号：" + p.entrustNo));
        assertEquals(new BigDecimal("2.500"), p.getRate());
        // Amount 100 gives a principal of 10000.00, that is 100 per unit. The scale of 2 matters
        // because BigDecimal.equals compares scale too.
        assertEquals(new BigDecimal("10000.00"), p.principal);
        assertEquals(RepoDesk.HELD, p.getStatus());
        // A repurchase is recorded on the BUY side, the opposite of the cash-lending direction in
        // BondReverseRepoTest.
        assertEquals(TradeBook.BUY, p.bs);
        // Borrowing adds the principal to the account's cash, for example a starting balance plus
        // 10000.00.
        assertEquals(cashBefore.add(new BigDecimal("10000.00")), account.getCurrentBalance());
        // The finance amount falls by the 100 units just borrowed against the pledged bonds.
        assertEquals(financeBefore - 100, repo.getFinanceAmount(account));

        // the result dialog's button refreshes the list, as a user closes it
        RepoSteps.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits up to 15000 ms because the list reloads only after the result dialog's button has
        // been pressed.
        assertTrue("the position was not listed; rows:\n" + rowsText(bond), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return rowsText(bond).contains("GC001");
            }
        }, 15000));
    }

    /**
     * Reads the text of the trade_titlelist rows through RepoSteps, which is where the repo
     * position appears after the refresh.
     */
    static String rowsText(BondRepurchaseActivity activity) {
        return RepoSteps.rowsText(activity.findViewById(R.id.trade_titlelist));
    }
}
