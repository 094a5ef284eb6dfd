/*
 * Logs in to the securities lending job for account 10000001 and types 600000. It waits until the
 * name, the reference rate and the lendable amount show, then lends 300 shares and confirms.
 * Afterwards it reads the refinance desk and the account's holding to check the new lending and
 * the frozen shares. The holding object is taken before the app runs and read again at the end, so
 * the last assertion sees the desk's change in place. standIns is started once for the class and
 * stopped after its only test.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RefinanceDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The job "Securities lending" (1-21-22-1-1): a code brings its name, the reference rate of the
 * chosen term (9003) and the amount that may be lent (9050); a lending order (9051) freezes the
 * lent shares in the holding.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesLendingTest {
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
    public void lendingHeldSharesFreezesThemForTheTerm() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        // holdingOf returns null when the account holds no 600000. The seeded book must hold it,
        // or the next line throws NullPointerException.
        final TradeBook.Holding holding = holdingOf(account, "600000");
        // Read before the app runs. The lendable amount on screen and the freeze after the order
        // are both checked against this value.
        final long enableBefore = holding.getEnableAmount();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lending-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-1-1", "10000001", "111111");
        final LoanActivity screen = TradeSteps.start(next, LoanActivity.class);
        ((EditText) screen.findViewById(R.id.trade_code)).setText("600000");
        // contentEquals compares each TextView's CharSequence without converting it. The lendable
        // amount must equal the holding's enable amount: for example, 10000 enabled must show as
        // 10000. The failure message quotes the latest toast as well as the screen.
        assertTrue("the code, rate and lendable amount were not shown; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".contentEquals(((TextView) screen.findViewById(R.id.trade_name)).getText())
                        && "1.50".contentEquals(((TextView) screen.findViewById(R.id.trade_rate)).getText())
                        && String.valueOf(enableBefore).contentEquals(((TextView) screen.findViewById(R.id.trade_available)).getText());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.trade_amount)).setText("300");
        // Lets the amount's text change be handled before the submit is pressed.
        ShadowLooper.idleMainLooper();
        // Taken before the click, because latestAlert may return an older dialog. The confirm must
        // be a newer object.
        final AlertDialog before = MarginMainTest.latestAlert();
        screen.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm != null && confirm != before);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(screen).contains("委托成功，委托编号：");
            }
        }, 15000));

        List<RefinanceDesk.Lending> lendings = standIns.getGateway().getRefinance().getLendings();
        // This gateway was started for this class, and this is its only test, so the single
        // lending is the one just sent.
        assertEquals(1, lendings.size());
        RefinanceDesk.Lending lent = lendings.get(0);
        // The result text must end in the desk's own entrust number for the lending.
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托成功，委托编号：" + lent.entrustNo));
        assertEquals(300, lent.amount);
        // No term was chosen on screen, so the default term 3 and its rate are what the request
        // carried.
        assertEquals("3", lent.term);
        assertEquals("1.50", lent.rate);
        // The 300 lent shares leave the enable amount: 10000 before would be 9700 after.
        assertEquals(enableBefore - 300, holding.getEnableAmount());
    }

    /**
     * Linear search by security code. It returns the first holding that matches, or null when none
     * does.
     */
    private static TradeBook.Holding holdingOf(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h;
            }
        }
        return null;
    }
}
