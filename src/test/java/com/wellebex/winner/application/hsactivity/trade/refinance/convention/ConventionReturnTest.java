/*
 * Seeds one financing contract of 8000 through the desk, logs in to the return job and picks that
 * contract from the list under the form. The pick must fill the contract's id and its 8000 balance
 * into the fields. The test then lowers the amount to 3000 and submits through ConventionSteps,
 * waiting both for the success toast and for the contract's open balance to reach 5000. Finally it
 * checks that the account's cash fell by 3000.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.ConventionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Return an agreed contract" (1-21-22-2-6): picking a financing contract of the list (9019)
 * fills its number and balance; returning part of it (9016) pays that much from the account's cash
 * and leaves the rest open.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionReturnTest {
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
    public void returningPartOfAFinancingContractPaysItFromCash() throws Exception {
        // Created before the screen starts, so the list has exactly the one contract that
        // pickOnlyContract requires.
        final ConventionDesk.Contract contract = standIns.getGateway().getConvention().apply("10000001", "0", "0", "14", null, "8000").getContract();
        final TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read after the contract is made, so the final check measures only the return, not the
        // money the financing itself paid in.
        final BigDecimal cashBefore = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-return-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-2-6", "10000001", "111111");
        ConventionReturnActivity screen = TradeSteps.start(next, ConventionReturnActivity.class);
        // Picks by id and fails unless that contract is the only row.
        ConventionSteps.pickOnlyContract(screen, String.valueOf(contract.id));
        assertEquals(String.valueOf(contract.id), ((TextView) screen.findViewById(R.id.trade_code)).getText().toString());
        // The amount field starts at the whole open balance; it is overwritten next so that only
        // part is returned.
        assertEquals("8000", ((TextView) screen.findViewById(R.id.trade_amount)).getText().toString());
        ((EditText) screen.findViewById(R.id.trade_amount)).setText("3000");
        ConventionSteps.submit(screen, new StartApp.Check() {
            @Override
            public boolean done() {
                // compareTo ignores scale, so both 5000 and 5000.00 pass: 8000 open minus 3000
                // returned.
                return new BigDecimal("5000").compareTo(contract.getOpen()) == 0;
            }
        });
        // For example, 100000 cash before leaves 97000 after.
        assertEquals(cashBefore.subtract(new BigDecimal("3000")), account.getCurrentBalance());
    }
}
