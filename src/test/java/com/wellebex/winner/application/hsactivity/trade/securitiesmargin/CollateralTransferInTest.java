/*
 * Checks, under Robolectric, the two-step path by which shares of the client's ordinary account
 * become collateral in the credit account. After the margin gate login, the first transfer screen
 * hands over to the collateral login. The screen started after that login is opened as the
 * transfer screen, and the test checks that the session now has the ordinary account as its
 * parent. The code is typed and the screen's resolved stock and counterparty account are awaited.
 * A quantity is entered and confirmed, and both holdings are compared with the amounts read before
 * the UI was touched.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "Collateral login" (1-21-9-4-6) and "Collateral transfer in" (1-21-9-4-1): the transfer
 * in opens the collateral login, where the client's ordinary account logs in as the parent of the
 * credit session; the transfer screen then resolves a code against that account (its fund account
 * and shareholder account), and its confirm freezes the shares in the ordinary account (711) and
 * moves them into the credit account (712).
 */
@RunWith(RobolectricTestRunner.class)
public class CollateralTransferInTest {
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
    public void sharesOfTheOrdinaryAccountMoveIntoTheCreditAccount() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account ordinary = book.getAccount("20000001");
        final TradeBook.Account credit = book.getAccount("10000001");
        // The amounts are read before any screen opens, so the final asserts measure only this
        // transfer.
        long ordinaryBefore = held(ordinary, "600000");
        long creditBefore = held(credit, "600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "collateral-in-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-4-1", "10000001", "111111");
        DanBWDActivity first = TradeSteps.start(next, DanBWDActivity.class);
        // The first screen is expected to start the collateral login within 5000, and a null
        // intent here means it did not.
        Intent toLogin = TradeSteps.nextStarted(first, 5000);
        assertNotNull("no collateral login; screen:\n" + StartApp.screenText(first), toLogin);
        DBWLoginActivity login = TradeSteps.start(toLogin, DBWLoginActivity.class);
        // The login gets 20000 because it must complete before it starts the next screen.
        Intent back = TradeSteps.nextStarted(login, 20000);
        assertNotNull("no screen after the collateral login; screen:\n" + StartApp.screenText(login), back);
        // The collateral login must have set the ordinary account 20000001 as the parent of the
        // current session.
        assertEquals("20000001", AppContext.getInstance().getQuoteStore().getCurrentSession().getParent().getFundAccount());

        final DanBWDActivity transfer = TradeSteps.start(back, DanBWDActivity.class);
        // Lets the transfer screen finish its startup work before the code is typed.
        StartApp.idleFor(2000);
        ((EditText) transfer.findViewById(R.id.code_et)).setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Requires both the resolved stock and the counterparty fund account 20000001,
                // which shows the code was resolved against the ordinary account.
                return transfer.stockInfo != null && "20000001".contentEquals(transfer.counterpartyFundAccountView.getText());
            }
        }, 15000));
        assertEquals("浦发银行", transfer.nameView.getText().toString());

        ((EditText) transfer.findViewById(R.id.shuLiang)).setText("300");
        transfer.findViewById(R.id.ok_button).performClick();
        // Runs the click's posted work so the confirm dialog exists before ShadowAlertDialog is
        // asked for it.
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(transfer), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no transfer result; screen:\n" + StartApp.screenText(transfer), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // A latest alert different from confirm, together with the success text, shows the
                // result arrived rather than the confirm still being up.
                return ShadowAlertDialog.getLatestAlertDialog() != confirm && StartApp.screenText(transfer).contains("担保品提交成功");
            }
        }, 15000));
        // 300 shares leave the ordinary account and arrive in the credit account. For example,
        // holdings of 1000 and 0 become 700 and 300.
        assertEquals(ordinaryBefore - 300, held(ordinary, "600000"));
        assertEquals(creditBefore + 300, held(credit, "600000"));
    }

    /**
     * Returns the current amount of the first holding whose code matches, or 0 when the account
     * holds none of it. The other collateral tests use it for their before and after amounts.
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
