/*
 * Buys two of contract 10000001 to open through the option entry page. It then tries to sell three
 * to close, which the counter refuses, and finally sells the two to close. Each round fills the
 * form with fill, clicks the named button found by button, confirms with confirmLatest and waits
 * on the latest toast, then checks the OptionDesk position and the account cash. fill,
 * confirmLatest and button are package-private and reused by the other option tests.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * The job "Stock options: buy to open" (买卖委托, 1-21-24-1-1): after the trade login the option
 * entry page takes the underlying, lists its contracts (module 18, 9100), takes a contract, a
 * price and an amount, and 买入开仓 sends the order (9111); the stand-in option counter takes the
 * premium from the cash and books a long position. Selling to close needs that position.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionEntrustTest {
    /**
     * Shared by the class and stopped in stopStandIns; the orders and positions made here stay at
     * the counter meanwhile.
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
    public void aBuyToOpenPaysThePremiumAndOpensALongPosition() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        OptionDesk desk = standIns.getGateway().getOptions();
        TradeBook.Account account = book.getAccount("10000001");
        // Taken before the page opens so the premium paid and its return can be checked as
        // differences.
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-buy-open");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-24-1-1", "10000001", "111111");
        final WinnerTradeEntrustPage page = TradeSteps.start(next, WinnerTradeEntrustPage.class);
        fill(page, "2");
        ShadowLooper.idleMainLooper();
        // The side of the order comes from which button in trade_buttons is clicked, not from a
        // form field.
        button(page.findViewById(R.id.trade_buttons), "买入开仓").performClick();
        confirmLatest();
        assertTrue("no entrust result; toast: " + ShadowToast.getTextOfLatestToast() + "\nscreen:\n" + StartApp.screenText(page),
                StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // String.valueOf turns a missing toast into the text "null", so the check stays
                // false until a toast arrives instead of throwing.
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("委托成功");
            }
        }, 15000));

        // This is the first order of 10000001 at the counter, so index 0 is the buy just placed.
        OptionDesk.Order order = desk.getOrders("10000001").get(0);
        assertEquals("委托成功. 委托编号:" + order.entrustNo, ShadowToast.getTextOfLatestToast());
        // 1 and O are what the counter stored for the 买入开仓 click.
        assertEquals("1", order.bs);
        assertEquals("O", order.oc);
        assertEquals(2, desk.position("10000001", "10000001").getLongAmount());
        // The asserted premium is 2 × 0.0850 × 10000 = 1700.00, so these figures take each
        // contract as 10000 units.
        assertEquals(cashBefore.subtract(new BigDecimal("1700.00")), account.getCurrentBalance());

        // closing needs the position: 3 of the 2 held are refused, the 2 then close
        ShadowToast.reset();
        fill(page, "3");
        button(page.findViewById(R.id.trade_buttons), "卖出平仓").performClick();
        confirmLatest();
        // Any toast ends the wait, since the refusal's text is not checked.
        assertTrue("no refusal", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        }, 15000));
        // Still one order and still 2 long: the refused close was never booked.
        assertEquals(1, desk.getOrders("10000001").size());
        assertEquals(2, desk.position("10000001", "10000001").getLongAmount());
        ShadowToast.reset();
        fill(page, "2");
        button(page.findViewById(R.id.trade_buttons), "卖出平仓").performClick();
        confirmLatest();
        assertTrue("no close result; toast: " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("委托成功");
            }
        }, 15000));
        assertEquals(0, desk.position("10000001", "10000001").getLongAmount());
        // Closing 2 at the same 0.0850 pays the 1700.00 back, so cash returns exactly to
        // cashBefore.
        assertEquals(cashBefore, account.getCurrentBalance());
    }

    /** Types the underlying, picks contract 10000001 once the page has named it, then price and amount. */
    static void fill(final WinnerTradeEntrustPage page, String amount) throws InterruptedException {
        ((EditText) page.findViewById(R.id.trade_code)).setText("");
        ((EditText) page.findViewById(R.id.trade_code)).setText("510050");
        // Clearing the code before setting it makes the page see a change even when 510050 is left
        // from an earlier round; the 2000 idle lets work for the code run before the contract is
        // typed.
        StartApp.idleFor(2000);
        ((EditText) page.findViewById(R.id.trade_contract)).setText("10000001");
        final TextView name = (TextView) page.findViewById(R.id.trade_name);
        // The page names the contract only after looking up 10000001; price and amount are not
        // typed until it reads 50ETF购12月2700.
        assertTrue("the contract was not found; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "50ETF购12月2700".equals(name.getText().toString());
            }
        }, 15000));
        // A further 1500 idle lets pending work for the picked contract run before price and
        // amount are typed.
        StartApp.idleFor(1500);
        ((EditText) page.findViewById(R.id.trade_price)).setText("0.0850");
        ((EditText) page.findViewById(R.id.trade_amount)).setText(amount);
    }

    /**
     * Idles the main looper first so a dialog posted by the click is showing, then confirms the
     * last one in showingDialogs order; with none showing, latest stays null and getButton throws
     * NullPointerException, and the cast needs an AlertDialog.
     */
    static void confirmLatest() {
        ShadowLooper.idleMainLooper();
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search by exact text: root first, then children in order, null if no Button
     * matches.
     */
    static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
