/*
 * Puts a 500 money ETF purchase for 511880 straight into the gateway's ETF desk and checks that
 * 500 is frozen right away. The test then opens the app's money ETF query and cancel screen,
 * cancels the one listed row, and checks that the returned EtfOrder is marked cancelled and the
 * account's cash is fully restored. Unlike the cash subscription cancel, the prompt takes no
 * amount, and OK sends the cancel at once.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
 * The job "money ETF query and cancel (货币基金申赎查撤)" (1-21-13, 1-21-13-4-9): the screen lists
 * the account's money ETF orders still open (28529, status 1); a row's cancel button and the
 * prompt's OK send the money ETF cancel (28528), and the counter gives back the frozen cash.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMoneyCancelTest {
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
    public void aMoneyPurchaseIsListedAndCancelled() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getEnableBalance();
        // Placed before launch, so the screen's first query lists it.
        EtfDesk.EtfOrder order = standIns.getGateway().getEtfs().moneyPurchase(account, "511880", "500");
        // The purchase freezes its 500 at once; compareTo ignores scale.
        assertEquals(cashBefore.subtract(new BigDecimal("500")).compareTo(account.getEnableBalance()), 0);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-money-cancel");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final MoneySSCCActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-9"), MoneySSCCActivity.class);
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Exactly one open order: the purchase above.
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // The first Button found in row 0 is taken as the cancel button.
        button(page.getListView().getAdapter().getView(0, null, page.getListView())).performClick();
        Dialog prompt = null;
        // Keeps the last dialog showing, taken as the prompt just opened.
        for (Dialog d : StartApp.showingDialogs()) {
            prompt = d;
        }
        assertNotNull("no prompt; screen:\n" + StartApp.screenText(page), prompt);
        // The prompt has no amount to fill in; OK sends the cancel.
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 10000));
        // A full cancel marks the order cancelled.
        assertTrue(order.cancelled);
        // The frozen 500 is given back, so the balance equals cashBefore again.
        assertEquals(0, cashBefore.compareTo(account.getEnableBalance()));
    }

    private static Button button(View view) {
        // Searches depth first in child order for the first Button; returns null when the tree has
        // none.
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
