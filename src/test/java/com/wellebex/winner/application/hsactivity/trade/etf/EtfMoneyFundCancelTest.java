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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "money fund query and cancel (货币基金申赎查撤)" (1-21-13-4-3): the ETF query-and-cancel
 * screen lists the account's open orders (7723), a money ETF redemption among them; its cancel
 * (7711) unfreezes the redeemed shares.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMoneyFundCancelTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // The null check means a start that failed does not add a second exception during
        // teardown.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aMoneyFundRedemptionIsListedAndCancelled() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // The redemption freezes shares as soon as it is placed: with 1000 enable shares before,
        // the 120 redeemed leave 880 until the cancel.
        long sharesBefore = EtfRedeemTest.enableAmount(account, "511880");
        EtfDesk.EtfOrder order = standIns.getGateway().getEtfs().moneyRedeem(account, "511880", "120");
        assertEquals(sharesBefore - 120, EtfRedeemTest.enableAmount(account, "511880"));

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-money-fund-cancel");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000002", "222222");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final SSCCActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-3"), SSCCActivity.class);
        // Polls until the adapter exists and holds exactly one row. Any other open order for this
        // account keeps the count off one, and the wait then fails after 15000 ms.
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // The adapter builds row 0 afresh, with no view to reuse. The click goes to the first
        // Button found in that row.
        button(page.getListView().getAdapter().getView(0, null, page.getListView())).performClick();
        Dialog prompt = null;
        // Keeps the last dialog the iteration yields as the cancel prompt. If no dialog is
        // showing, prompt stays null and the next assertion fails.
        for (Dialog d : StartApp.showingDialogs()) {
            prompt = d;
        }
        assertNotNull("no prompt; screen:\n" + StartApp.screenText(page), prompt);
        prompt.findViewById(R.id.btn_ok).performClick();
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 10000));
        // The order's flag and the enable amount back at its starting value together show that the
        // cancel reached the counter and unfroze the 120 shares.
        assertTrue(order.cancelled);
        assertEquals(sharesBefore, EtfRedeemTest.enableAmount(account, "511880"));
    }

    /**
     * Searches the view tree depth first and returns the first Button in child order. It returns
     * null when there is none, and the caller's click then throws.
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
