/*
 * Logs account 10000001 through the trade gate and opens item 1-21-6-1 of the bank transfer menu.
 * It then waits for the counter's two banks and the bank password row, submits a transfer of 5000,
 * and checks that the TradeBook cash and bank balances moved by that sum. A second login through
 * the margin path reaches the same menu class and checks only its title. The balances are read
 * from the live TradeBook objects before and after, so the comparison relies on those objects
 * reflecting the counter's updates.
 */
package com.wellebex.winner.application.hsactivity.trade.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Bank to securities transfer" (1-21-6, 1-21-6-1): after the trade login the bank
 * transfer menu opens 银行转证券, whose bank list comes from the stand-in counter; a transfer with
 * the bank password moves money from the bank account into the account's cash.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest {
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
    public void aBankToSecuritiesTransferMovesTheCash() throws Exception {
        // Balances are captured before any UI step, so the later asserts compare against the state
        // the transfer started from.
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        TradeBook.BankAccount bank = account.getBanks().get(0);
        BigDecimal cashBefore = account.getCurrentBalance();
        BigDecimal bankBefore = bank.getBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "bank-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-6", "10000001", "111111");
        BankTradeActivity menu = TradeSteps.start(next, BankTradeActivity.class);

        // the menu lists the 1-21-6 items of the trade function config; the user taps 银行转证券
        final BankSecuritiesActivity transfer = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-6-1"), BankSecuritiesActivity.class);

        final Spinner banks = (Spinner) transfer.findViewById(R.id.bankTypeSpinner);
        // The bank list loads asynchronously. The check needs a set adapter before counting and
        // exactly two entries.
        assertTrue("the bank list was not loaded; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return banks.getAdapter() != null && banks.getAdapter().getCount() == 2;
            }
        }, 15000));
        assertEquals("工商银行", banks.getAdapter().getItem(0));
        assertEquals("建设银行", banks.getAdapter().getItem(1));
        // the first (main) bank comes selected; its password rule shows the bank password row
        final View bankPwdRow = transfer.findViewById(R.id.bankpwdRow);
        // The row's visibility follows the selected bank's password rule, which may be applied
        // after the list appears, so it gets its own wait.
        assertTrue("the bank password row was not shown; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return bankPwdRow.getVisibility() == View.VISIBLE;
            }
        }, 5000));
        // Index 0 must be selected so that the transfer debits the same bank that
        // getBanks().get(0) read at the top.
        assertEquals(0, banks.getSelectedItemPosition());

        ((EditText) transfer.findViewById(R.id.bankpwd)).setText("123456");
        ((EditText) transfer.findViewById(R.id.balance)).setText("5000");
        transfer.findViewById(R.id.submit_ok_button).performClick();
        assertTrue("no transfer result; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(transfer).contains("转账委托成功");
            }
        }, 15000));
        // The typed 5000 is compared as 5000.00 because BigDecimal.equals is scale-sensitive. For
        // example, a starting cash of 100000.00 must become 105000.00 and a bank balance of
        // 50000.00 must become 45000.00.
        assertEquals(cashBefore.add(new BigDecimal("5000.00")), account.getCurrentBalance());
        assertEquals(bankBefore.subtract(new BigDecimal("5000.00")), bank.getBalance());

        // the margin tab's cell (type 3) logs in the credit account first; its config has no 1-21-6 title
        BankTradeActivity marginMenu = TradeSteps.start(MarginSteps.loginThroughGate(main, "1-21-6", "10000001", "111111"), BankTradeActivity.class);
        assertEquals("银证转账", ((TextView) marginMenu.findViewById(R.id.title_text)).getText().toString());
    }
}
