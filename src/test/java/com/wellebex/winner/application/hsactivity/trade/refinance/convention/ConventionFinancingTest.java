/*
 * Drives the agreed financing screen end to end against the StandIns services that the whole class
 * shares. It first reads the desk's free balance and the account's cash, then logs in through the
 * menu and waits until the screen shows that balance and a rate. It proves that an empty amount is
 * refused with a toast and no dialog, and then submits 20000 through the confirm dialog.
 * Afterwards it checks the desk itself: there must be exactly one application, it must be dealt
 * and back a 20000 contract, cash must have risen by 20000 and the free balance must have fallen
 * by 20000.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.ConventionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Agreed financing" (1-21-22-2-1, an item of the agreed refinancing menu 1-21-22-2): the screen shows the agreed financing balance still
 * free (9011) and the rate of the chosen term (9003); a T+0 application (9013) becomes a contract at
 * once, whose money reaches the account. Without an amount the form refuses to submit.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionFinancingTest {
    /**
     * Shared by every test of the class; it is started once before them and stopped once after
     * them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Starting once per class means every test of the class sees the same desk and account
        // state.
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Stays null when the start threw, so the stop is skipped rather than adding a
        // NullPointerException to the real failure.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aT0ApplicationBecomesAContractAndLendsTheMoney() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        final ConventionDesk desk = standIns.getGateway().getConvention();
        // Read before the screen opens, so the later checks compare against the balance this run
        // began with; it is final so the anonymous check can use it.
        final BigDecimal enableBefore = desk.getEnableBalance("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-rz-test");
        // the agreed refinancing menu (1-21-22-2) lists its items; the user taps 约定融资
        TradeMainActivity menu = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-22-2", "10000001", "111111"), TradeMainActivity.class);
        // Unlike the other jobs, this one is reached by opening its item from the logged-in menu,
        // not by logging straight into the item.
        final ConventionRzActivity screen = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-22-2-1"), ConventionRzActivity.class);
        // The form counts as ready only when the shown balance equals the desk's figure in plain
        // notation (a BigDecimal of 5E+4 must appear as 50000, which toPlainString gives and
        // toString would not) and the rate reads 1.50.
        assertTrue("the free balance and rate were not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return enableBefore.toPlainString().contentEquals(((TextView) screen.findViewById(R.id.trade_enable_money)).getText())
                        && "1.50".contentEquals(((TextView) screen.findViewById(R.id.trade_rate)).getText());
            }
        }, 15000));
        // Remembered so the check below can tell a newly shown dialog from a leftover one; the two
        // are compared by identity, not by equality.
        final AlertDialog before = MarginMainTest.latestAlert();
        // without an amount the form refuses before any confirm dialog
        screen.findViewById(R.id.trade_submit).performClick();
        // Runs the queued main-thread work so that the toast from the click is posted before it is
        // read.
        ShadowLooper.idleMainLooper();
        // The refusal text means "please enter a correct amount".
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // Getting the same dialog object as before means no confirm dialog was opened.
        assertTrue(MarginMainTest.latestAlert() == before);
        ((EditText) screen.findViewById(R.id.trade_amount)).setText("20000");
        // Lets the text-change work settle before the second click.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm != null && confirm != before);
        // Confirming sends the application, and its result arrives asynchronously, hence the wait
        // that follows.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no application result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The prefix means "entrust succeeded, application number:"; the number itself is
                // checked once the desk has been read.
                return StartApp.screenText(screen).contains("委托成功，申请编号：");
            }
        }, 15000));

        List<ConventionDesk.Application> applications = desk.getApplications();
        // Exactly one application proves that the refused first click sent nothing.
        assertEquals(1, applications.size());
        ConventionDesk.Application applied = applications.get(0);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托成功，申请编号：" + applied.id));
        // The test never picks a term, so "3" is the one the screen submits by itself.
        assertEquals("3", applied.term);
        assertEquals("已成交", applied.getStatus());
        // assertEquals on BigDecimal uses equals, which counts scale, so a contract of 20000.00
        // would not match 20000.
        assertEquals(new BigDecimal("20000"), applied.getContract().getOpen());
        // Cash rises by exactly the financed amount; for example, 100000 before gives 120000
        // after.
        assertEquals(cashBefore.add(new BigDecimal("20000")), account.getCurrentBalance());
        assertEquals(enableBefore.subtract(new BigDecimal("20000")), desk.getEnableBalance("10000001"));
    }
}
