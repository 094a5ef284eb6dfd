/*
 * Checks the return of collateral from the credit account to the client's ordinary account. It
 * follows the same gate login and collateral login as the transfer in, then waits for the return
 * screen's holdings list to be laid out. It types a code and waits until the screen shows the
 * credit account's whole holding as the amount it may return, with a shareholder account selected
 * and the ordinary fund account as counterparty. It then returns 400 shares and compares both
 * holdings with the amounts read before the UI was touched.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Collateral transfer out" (1-21-9-4-2): after the collateral login, the return screen
 * shows what the credit account may transfer of a code and moves shares back to the client's
 * ordinary account (712, direction 2); its list shows the credit account's holdings.
 */
@RunWith(RobolectricTestRunner.class)
public class CollateralTransferOutTest {
    /**
     * All tests of the class share this gateway. It is set in startStandIns and stopped in
     * stopStandIns.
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
    public void sharesOfTheCreditAccountGoBackToTheOrdinaryAccount() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account ordinary = book.getAccount("20000001");
        TradeBook.Account credit = book.getAccount("10000001");
        long ordinaryBefore = CollateralTransferInTest.held(ordinary, "600000");
        // This value is final because the anonymous check below compares it with the amount the
        // screen shows.
        final long creditBefore = CollateralTransferInTest.held(credit, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "collateral-out-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-4-2", "10000001", "111111");
        DanBWDActivity first = TradeSteps.start(next, DanBWDActivity.class);
        // The first screen's next start is taken as the collateral login, and the login's next
        // start as the return form.
        DBWLoginActivity login = TradeSteps.start(TradeSteps.nextStarted(first, 5000), DBWLoginActivity.class);
        final DanBWDActivity transfer = TradeSteps.start(TradeSteps.nextStarted(login, 20000), DanBWDActivity.class);
        // The 担保物返还 title shows that the login led back to the return screen.
        assertTrue(StartApp.screenText(transfer), StartApp.screenText(transfer).contains("担保物返还"));
        // Lets the screen's startup queries run before the list is inspected.
        StartApp.idleFor(2000);
        // the credit account's holdings (112/403) show as whole rows in the list below the form
        final ListView held = (ListView) transfer.findViewById(R.id.chicang_lie_biao);
        assertTrue("the credit account's holdings were not shown; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                View row = held.getChildAt(0);
                // The first row must exist and its bottom must lie within the list's height, so it
                // is fully laid out and not clipped. The screen text must also show the security's
                // name.
                return row != null && row.getBottom() <= held.getHeight() && StartApp.screenText(transfer).contains("浦发银行");
            }
        }, 15000));
        ((EditText) transfer.findViewById(R.id.code_et)).setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The amount the screen offers must equal the whole credit holding read before.
                // For example, 800 held must show as 800. A shareholder account must be selected
                // in the spinner, and 20000001 must appear as the counterparty.
                return transfer.stockInfo != null && String.valueOf(creditBefore).contentEquals(transfer.buySellAmountView.getText())
                        && transfer.stockAccountSpinner.getSelectedItem() != null
                        && "20000001".contentEquals(transfer.counterpartyFundAccountView.getText());
            }
        }, 15000));

        ((EditText) transfer.findViewById(R.id.shuLiang)).setText("400");
        // No confirm dialog is pressed here. The test waits for the success text right after the
        // click.
        transfer.findViewById(R.id.ok_button).performClick();
        assertTrue("no transfer result; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(transfer).contains("担保品返还成功");
            }
        }, 15000));
        // 400 shares move back. For example, ordinary 600 and credit 800 become 1000 and 400.
        assertEquals(ordinaryBefore + 400, CollateralTransferInTest.held(ordinary, "600000"));
        assertEquals(creditBefore - 400, CollateralTransferInTest.held(credit, "600000"));
    }
}
