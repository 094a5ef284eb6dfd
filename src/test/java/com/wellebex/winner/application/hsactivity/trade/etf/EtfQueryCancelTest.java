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
 * The job "ETF query and cancel (申赎查撤)" (1-21-13, 1-21-13-1-5): the screen lists the account's
 * ETF orders the counter can still cancel (7723); a row's cancel button and the prompt's OK send
 * the cancel (7711), and the counter gives back the component shares and cash the order froze.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfQueryCancelTest {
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
    public void aPurchaseIsListedAndCancelled() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getEnableBalance();
        long sharesBefore = EtfRedeemTest.enableAmount(account, "600000");
        // The purchase freezes cash and shares of 600000 at once, before the app starts, so the
        // page's first list already contains it.
        EtfDesk.EtfOrder order = standIns.getGateway().getEtfs().purchase(account, "510050", "1000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-query-cancel");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final SSCCActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-1-5"), SSCCActivity.class);
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The wait ends only when the adapter holds exactly one row. That row is the order
                // placed above, as long as the account has no other cancellable ETF order.
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // Runs two more seconds of idle time after the row has appeared and before its button is
        // clicked.
        StartApp.idleFor(2000);
        // Row 0 is built by the adapter with no view to reuse, and the first Button inside it is
        // clicked.
        button(page.getListView().getAdapter().getView(0, null, page.getListView())).performClick();
        Dialog prompt = null;
        // Keeps the last dialog the iteration yields as the cancel prompt. If no dialog is
        // showing, prompt stays null and the assertion below fails.
        for (Dialog d : StartApp.showingDialogs()) {
            prompt = d;
        }
        assertNotNull("no prompt; screen:\n" + StartApp.screenText(page), prompt);
        // The prompt's OK is looked up by its btn_ok id on the dialog's own view, which works for
        // any Dialog, not only an AlertDialog.
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 10000));
        assertTrue(order.cancelled);
        // compareTo ignores scale where equals does not, so a balance restored as 100000.0 still
        // matches a baseline of 100000.00.
        assertEquals(0, cashBefore.compareTo(account.getEnableBalance()));
        assertEquals(sharesBefore, EtfRedeemTest.enableAmount(account, "600000"));
    }

    /**
     * Depth-first search that returns the first Button in child order, or null when the tree has
     * none.
     */
    private static Button button(View view) {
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
