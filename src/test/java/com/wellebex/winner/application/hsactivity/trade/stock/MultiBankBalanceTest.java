/*
 * Makes a transfer on account 10000001's bank "3" in the book before the app starts, so the
 * expected balance is one the counter has changed. It then logs in through gate 1-21-7, opens menu
 * item 1-21-7-8 and waits for the bank spinner to hold two entries. It selects the second entry,
 * types the bank password, submits, and polls the screen text for '银行余额为：' followed by that bank's
 * balance. StandIns is started once for the class and stopped once after it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Multi-bank balance" (余额查询, 1-21-7 then 1-21-7-8): after the trade login the
 * multi-bank menu opens the balance page, which lists the banks of the client's fund accounts
 * (9601: the main account's bank, then the auxiliary account's); the balance of the auxiliary
 * account's bank (502) is the one the counter keeps, which a transfer has changed.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiBankBalanceTest {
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
    public void theAuxiliaryAccountsBankBalanceIsShown() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        TradeBook.BankAccount bank = account.getBank("3");
        // The transfer must come before the expected text is built: bank.getBalance() is read
        // after it, so the screen must show the changed balance and not the opening one.
        book.transfer(account, "3", "1", "1000", "654321", null);
        final String expected = "银行余额为：" + bank.getBalance().toPlainString();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "multi-bank-balance");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-7", "10000001", "111111");
        MultiBankActivity menu = TradeSteps.start(next, MultiBankActivity.class);
        final BankPostBalanceActivity balance = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-7-8"), BankPostBalanceActivity.class);

        final Spinner banks = (Spinner) balance.findViewById(R.id.bankTypeSpinner);
        assertTrue("the bank list was not loaded; screen:\n" + StartApp.screenText(balance), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Exactly two entries are required, so an adapter that is set but still empty or
                // only partly filled keeps the polling going.
                return banks.getAdapter() != null && banks.getAdapter().getCount() == 2;
            }
        }, 15000));
        // The second entry must be '建设银行' before it is selected, which ties the chosen index to
        // the auxiliary account's bank.
        assertEquals("建设银行", banks.getAdapter().getItem(1));
        // The false argument turns off the selection animation. Idling the main looper then lets
        // the spinner's selection handling run before the password is typed and the form is
        // submitted.
        banks.setSelection(1, false);
        ShadowLooper.idleMainLooper();
        ((EditText) balance.findViewById(R.id.bankpwd)).setText("654321");
        balance.findViewById(R.id.submit_ok_button).performClick();
        assertTrue("no balance shown; screen:\n" + StartApp.screenText(balance), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(balance).contains(expected);
            }
        }, 15000));
    }
}
