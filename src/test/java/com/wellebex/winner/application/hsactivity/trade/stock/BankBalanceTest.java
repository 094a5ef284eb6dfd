/*
 * Checks that BankPostBalanceActivity shows the balance the TradeBook holds for the account's
 * first bank. The test changes that balance first with book.transfer and only then builds the
 * expected text, so a page showing an initial or stale value fails. It logs in through TradeSteps,
 * opens the bank menu and then its "1-21-6-4" item, and waits for the bank list. It then submits
 * twice: once with an empty bank password, which must only bring up the prompt, and once with the
 * password, which must bring up the expected line.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.bank.BankTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Bank balance" (银行余额, 1-21-6 then 1-21-6-4): after the trade login the bank transfer
 * menu opens the balance page, whose bank list comes from the stand-in counter (452); the main bank
 * asks for its bank password (the screen refuses to send without it), and the query (502) shows
 * the balance the counter keeps for that bank account, which a transfer has changed.
 */
@RunWith(RobolectricTestRunner.class)
public class BankBalanceTest {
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
    public void theBalancePageShowsTheBankBalanceTheCounterKeeps() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        TradeBook.BankAccount bank = account.getBanks().get(0);
        // The transfer must happen before expected is built: getBalance then returns the changed
        // value, and toPlainString keeps it free of exponent notation in the compared text.
        book.transfer(account, bank.bankNo, "1", "1234.50", "123456", null);
        final String expected = "银行余额为：" + bank.getBalance().toPlainString();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "bank-balance");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-6", "10000001", "111111");
        BankTradeActivity menu = TradeSteps.start(next, BankTradeActivity.class);
        // openMenuItem yields the intent that the menu item starts, and TradeSteps.start turns
        // that intent into the running balance activity.
        final BankPostBalanceActivity balance = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-6-4"), BankPostBalanceActivity.class);

        final Spinner banks = (Spinner) balance.findViewById(R.id.bankTypeSpinner);
        // The spinner is filled asynchronously, so this waits up to 15000 ms until its adapter
        // exists and holds exactly two entries before anything is submitted.
        assertTrue("the bank list was not loaded; screen:\n" + StartApp.screenText(balance), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return banks.getAdapter() != null && banks.getAdapter().getCount() == 2;
            }
        }, 15000));
        // The first submit has an empty bank password field, so the screen must show the prompt
        // instead of sending the query.
        balance.findViewById(R.id.submit_ok_button).performClick();
        String shown = StartApp.screenText(balance);
        assertTrue(shown, shown.contains("请输入银行密码！"));

        ((EditText) balance.findViewById(R.id.bankpwd)).setText("123456");
        // With the password filled in, the query is sent, and the wait succeeds only once the
        // screen text contains the exact expected balance line.
        balance.findViewById(R.id.submit_ok_button).performClick();
        assertTrue("no balance shown; screen:\n" + StartApp.screenText(balance), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(balance).contains(expected);
            }
        }, 15000));
    }
}
