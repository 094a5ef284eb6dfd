/*
 * Puts a 3000 cash subscription for 510300 straight into the gateway's ETF desk, then takes part
 * of it back through the app's screen. The cancel prompt must refuse more than the subscribed
 * amount with a toast, and then accept 1000. The EtfOrder that subscribe returned is checked at
 * the end: the desk keeps the order open with the rest frozen, and the account's available cash
 * reflects only the part not given back.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.EtfDesk;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The job "cross-market cash subscription query and cancel (跨市现金认购查撤)" (1-21-13,
 * 1-21-13-2-8): the screen lists the account's open cash subscriptions (9836); a row's cancel
 * button asks for the amount to take back, which may not exceed the subscribed one, and sends it
 * (28431); the counter gives that much cash back and keeps the rest subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfCashSubscriptionCancelTest {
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
    public void partOfASubscriptionIsTakenBack() throws Exception {
        // Read before subscribing, so the final balance check covers both the subscription and the
        // return.
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getEnableBalance();
        // Placed before launch, so the screen's first query already lists this order.
        EtfDesk.EtfOrder order = standIns.getGateway().getEtfs().subscribe(account, "510300", "3000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-cash-subscription-cancel");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final SSCCActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-2-8"), SSCCActivity.class);
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Exactly one row: the order placed above.
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // The first Button found in row 0 is taken as that row's cancel button.
        button(page.getListView().getAdapter().getView(0, null, page.getListView())).performClick();
        Dialog prompt = null;
        // Keeps the last dialog showing, taken as the prompt the click just opened.
        for (Dialog d : StartApp.showingDialogs()) {
            prompt = d;
        }
        assertNotNull("no prompt; screen:\n" + StartApp.screenText(page), prompt);
        ((EditText) prompt.findViewById(R.id.entrust_num)).setText("3001");
        // 3001 is one more than the 3000 subscribed, so the prompt refuses it with a toast and
        // stays open, letting the same views be reused.
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue(ShadowToast.showedToast("委托数量有误，请重新输入"));
        ((EditText) prompt.findViewById(R.id.entrust_num)).setText("1000");
        // 1000 is within the 3000 subscribed, so this one is sent to the counter.
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 10000));
        // A partial return leaves the order open.
        assertFalse(order.cancelled);
        // 3000 subscribed minus 1000 taken back leaves 2000 frozen; compareTo ignores scale, so
        // 2000 and 2000.00 are equal.
        assertEquals(0, new BigDecimal("2000").compareTo(order.frozenCash));
        // Net effect on cash: 3000 out, 1000 back, so the balance is cashBefore minus 2000.
        assertEquals(0, cashBefore.subtract(new BigDecimal("2000")).compareTo(account.getEnableBalance()));
    }

    private static Button button(View view) {
        // Searches depth first in child order and returns the first Button; returns null when the
        // tree has none.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
