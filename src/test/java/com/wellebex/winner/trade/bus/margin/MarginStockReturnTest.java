/*
 * Drives the margin stock-return screen and checks both the screen's refusal of an over-large
 * amount and the ledger after a valid return. The test first opens a short contract of 300 through
 * MarginDesk.shortSell, so the screen has something to return, and records the held amount and the
 * lending pool. After login it waits for 300 to show as returnable, enters 400 and expects a toast
 * with no new dialog, then enters 200 and confirms. The holding must fall by 200, the contract by
 * 200 to 100, and the lending pool must rise by 200.
 */
package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginXQHQActivity;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Stock return" (1-21-9-3-3): the screen shows how many of the shares the credit account
 * holds may go back against its short contract (701); returning them (708) closes that much of
 * the contract and gives the shares back to the lender's pool. More than the returnable amount is
 * refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginStockReturnTest {
    /**
     * Shared by the class's one test and released after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips cleanup when startStandIns never set the field.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void returningHeldSharesReducesTheShortContract() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk desk = standIns.getGateway().getMargin();
        MarginDesk.Credit credit = desk.getCredit("10000001");
        // Shorting 300 at the last price gives the credit account a 300-share contract, the number
        // the screen must later show as returnable.
        desk.shortSell("10000001", "600000", book.getSecurity("600000").getLastPrice().toPlainString(), "300");
        // Read after the short sale, so it already includes whatever the short sale did to the
        // holding.
        long heldBefore = MarginBuyToReturnTest.amountHeld(account, "600000");
        long lendableBefore = desk.getLendable("600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-xqhq-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-3-3", "10000001", "111111");
        final MarginXQHQActivity screen = TradeSteps.start(next, MarginXQHQActivity.class);
        ((TradeAutoCompleteTextView) screen.findViewById(R.id.code_et)).setText("600000");
        assertTrue("the returnable amount was not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The returnable amount is 300 because this test just opened exactly that short
                // contract.
                return "300".equals(((TextView) screen.findViewById(R.id.enable_tv)).getText().toString());
            }
        }, 15000));

        ((EditText) screen.findViewById(R.id.amount_et)).setText("400");
        ShadowLooper.idleMainLooper();
        // Captured before the click so the test can tell whether the click opened a new dialog;
        // the reference comparison works even when no dialog is showing and this is null.
        final AlertDialog before = MarginMainTest.latestAlert();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // 400 is more than the 300 returnable, so the screen must refuse with this toast.
        assertEquals("委托数量不能大于可还数量", ShadowToast.getTextOfLatestToast());
        // An unchanged newest dialog proves the refused amount never reached the confirm step.
        assertTrue(MarginMainTest.latestAlert() == before);

        ((EditText) screen.findViewById(R.id.amount_et)).setText("200");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The result counts only when the success text shows and the confirm dialog is no
                // longer the newest one.
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));
        // The 200 returned shares leave the account's holding.
        assertEquals(heldBefore - 200, MarginBuyToReturnTest.amountHeld(account, "600000"));
        // 300 on the contract minus the 200 returned leaves 100.
        assertEquals(100, credit.getShortAmount("600000"));
        // The returned 200 go back to the lending pool, so it grows by exactly that much.
        assertEquals(lendableBefore + 200, desk.getLendable("600000"));
    }
}
