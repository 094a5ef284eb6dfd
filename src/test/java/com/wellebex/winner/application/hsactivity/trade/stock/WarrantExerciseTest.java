/*
 * Drives the warrant exercise screen from start to finish, then checks the account book inside
 * standIns directly. The test first reads the account's cash, its 600000 shares and its warrants.
 * It then logs in through the gate to reach QuanZhengActivity, types the warrant code, waits for
 * the exercisable amount, enters 300, confirms and waits for the success toast. The final checks
 * compare the book with the first readings, so they hold whatever the starting balances are.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.StockBizDesk;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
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
 * The job "Warrant exercise" (1-21-4-15): after the trade login QuanZhengActivity looks up the
 * warrant code, shows how many can be exercised and sends the exercise (entrust_prop P); the
 * stand-in counter takes the warrants and the strike money and gives the underlying shares.
 */
@RunWith(RobolectricTestRunner.class)
public class WarrantExerciseTest {
    /**
     * Shared by every test in the class and started once. It stays null if startStandIns threw,
     * which is why stopStandIns checks it.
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
    public void anExerciseTurnsWarrantsAndCashIntoShares() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // These readings are taken before the app runs, so the assertions at the end are
        // differences. A code the account does not hold reads as 0.
        long sharesBefore = held(account, "600000");
        final long warrantsBefore = held(account, StockBizDesk.WARRANT);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "warrant-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-15", "10000001", "111111");
        final QuanZhengActivity screen = TradeSteps.start(next, QuanZhengActivity.class);

        ((EditText) screen.findViewById(R.id.quanzheng_code_et)).setText(StockBizDesk.WARRANT);
        final TextView enable = (TextView) screen.findViewById(R.id.amount_enable_value);
        // Polls until the screen offers the whole warrant holding as exercisable, so 1000 warrants
        // held means waiting for the text 1000. Only then is the amount typed.
        assertTrue("no exercisable amount; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return String.valueOf(warrantsBefore).equals(enable.getText().toString());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.amount_et)).setText("300");
        // Cleared so that the toast checked below can only come from this exercise.
        ShadowToast.reset();
        screen.findViewById(R.id.ok_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = null;
        // Keeps the last entry of showingDialogs, which is taken as the confirmation.
        for (Dialog d : StartApp.showingDialogs()) {
            confirm = d;
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("行权数量：300"));
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no exercise result; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "委托成功！".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000));

        // Each of the 300 warrants gives one share and costs STRIKE in cash. With 1000 warrants
        // before, 700 remain, the shares rise by 300 and cash falls by 300 times STRIKE.
        assertEquals(warrantsBefore - 300, held(account, StockBizDesk.WARRANT));
        assertEquals(sharesBefore + 300, held(account, "600000"));
        assertEquals(cashBefore.subtract(StockBizDesk.STRIKE.multiply(BigDecimal.valueOf(300))), account.getCurrentBalance());
    }

    /**
     * Returns the current amount of the first holding whose security code matches. Returns 0 when
     * the account has no holding with that code.
     */
    static long held(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}
