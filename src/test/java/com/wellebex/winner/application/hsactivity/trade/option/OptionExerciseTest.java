/*
 * Exercises two of account 10000001's long contracts 10000003 through the exercise page and checks
 * the counter and book afterwards. It records cash, the 510050 holding and the long amount before
 * opening the page, then types the underlying. It waits until the contract spinner is filled and
 * the exercisable figure is shown, and asserts that figure equals the recorded long amount. It
 * then submits 2, confirms with OptionEntrustTest.confirmLatest and waits for the success toast,
 * and finally compares long amount, ETF holding and cash with their before values.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OptionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Stock options: exercise" (期权行权, 1-21-24-1-2): after the trade login the page lists
 * the long positions on the typed underlying (9123), shows how many may be exercised (9110), and
 * the confirmed exercise (9111, X) uses the position: the stand-in option counter takes the strike
 * money and delivers the ETF shares.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionExerciseTest {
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
    public void anExerciseUsesTheLongPositionAndDeliversTheUnderlying() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        OptionDesk desk = standIns.getGateway().getOptions();
        TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // Measured first because the account may already hold 510050; only the change is asserted.
        long etfBefore = amountHeld(account, "510050");
        // The long position on 10000003 must already be at the counter, as this test opens none
        // itself.
        long longBefore = desk.position("10000001", "10000003").getLongAmount();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-exercise");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-24-1-2", "10000001", "111111");
        final WinnerTradeEntrustPage page = TradeSteps.start(next, WinnerTradeEntrustPage.class);
        StartApp.idleFor(1500);
        ((EditText) page.findViewById(R.id.trade_code)).setText("510050");
        final Spinner contract = (Spinner) page.findViewById(R.id.trade_contract);
        final TextView exercisable = (TextView) page.findViewById(R.id.trade_available_buy_amount);
        assertTrue("no exercisable position; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both must hold before the figure is compared: the spinner lists at least one
                // contract and the exercisable text is non-empty, so the page's answer is compared
                // rather than an empty field.
                return contract.getAdapter() != null && contract.getAdapter().getCount() > 0
                        && exercisable.getText().length() > 0;
            }
        }, 15000));
        // The whole long position is expected to show as exercisable.
        assertEquals(String.valueOf(longBefore), exercisable.getText().toString());
        ((EditText) page.findViewById(R.id.trade_amount)).setText("2");
        // Runs pending main-thread work so the typed amount is taken in before submit.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        OptionEntrustTest.confirmLatest();
        assertTrue("no exercise result; toast: " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("委托成功");
            }
        }, 15000));

        // Exercising 2 contracts delivers 20000 shares for 56000.00, that is 20000 × 2.800 at the
        // strike 10000003 shows on the contract list, so each contract is 10000 shares here.
        assertEquals(longBefore - 2, desk.position("10000001", "10000003").getLongAmount());
        assertEquals(etfBefore + 20000, amountHeld(account, "510050"));
        assertEquals(cashBefore.subtract(new BigDecimal("56000.00")), account.getCurrentBalance());
    }

    /**
     * Returns getCurrentAmount of the first holding with this code, or 0 when there is none, so a
     * first delivery still compares against a before value of 0.
     */
    private static long amountHeld(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}
