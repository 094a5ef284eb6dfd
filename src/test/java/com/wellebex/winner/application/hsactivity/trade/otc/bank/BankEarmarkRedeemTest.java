/*
 * Checks that a bank wealth holding can be redeemed in full from its row on the holdings list. The
 * test seeds a confirmed holding through the gateway's OtcDesk before the app starts, so the page
 * has a row to show. It then logs in through the gate to the menu path and finds the row's 赎回
 * button. After tapping it and accepting the confirmation, it checks three things: the success
 * toast, the last order's business code and value, and that no share is left available.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Redeem a bank wealth holding in full (指定赎回)", 1-21-21-3-6: the page lists the bank
 * product holdings (10351) with a 赎回 button each; the button and the confirmation send the row's
 * whole available share (10313), the stand-in counter freezes it for an open redemption, and the
 * page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BankEarmarkRedeemTest {
    /**
     * One StandIns for the whole class, started before the test and stopped after it, so every
     * call in the test talks to the same gateway and its books.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    /**
     * The null check lets teardown run quietly when startStandIns threw before assigning the
     * field.
     */
    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theWholeAvailableShareIsRedeemed() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Subscribing 60000 and then confirming turns the cash into a 60000 holding. Without the
        // confirm there would be no available share to list or redeem.
        otc.buy(account, OtcDesk.BANK, "B00001", null, "60000", OtcDesk.SUBSCRIBE);
        otc.confirm(account, "20261211");

        // The holding must exist before launch, because the page reads the shares when it loads.
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-bank-earmark");
        final WinnerTradeWithdrawPage page = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-21-3-6", "10000001", "111111"),
                WinnerTradeWithdrawPage.class);
        // The pull-to-refresh wrapper holds the real ListView, and that inner view's adapter is
        // what gets polled and inflated.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        // Polls for up to 15000 ms until the adapter exists and some row's text names the product.
        // On failure, the message carries the whole screen's text.
        assertTrue("the holding is not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains("银行理财周周盈");
            }
        }, 15000));
        // Gives the looper a further second after the row appears, before rows are inflated and
        // searched.
        StartApp.idleFor(1000);
        Button redeem = null;
        // Inflates each row afresh with a null convertView and stops at the first 赎回 button. The
        // click works only because the adapter wires the listener inside getView.
        for (int i = 0; redeem == null && i < list.getAdapter().getCount(); i++) {
            redeem = button(list.getAdapter().getView(i, null, list), "赎回");
        }
        assertNotNull("no 赎回 on the row", redeem);
        redeem.performClick();
        StartApp.idleFor(500);
        // Looks for the shown alert whose text contains this confirmation wording. It must be
        // found before the positive button is pressed.
        AlertDialog confirm = OtcSteps.alertWith("确认撤单?");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the redemption toast has been shown at any point, not just last, because a
        // reload of the list can toast afterwards.
        assertTrue("no redemption result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the reloaded list may toast after it
                return ShadowToast.showedToast("赎回委托成功！");
            }
        }, 15000));
        List<OtcDesk.Order> orders = otc.getOrders("10000001");
        // Reading the last order makes the seeded subscription, order one, irrelevant. The
        // redemption is the one just sent.
        assertEquals(OtcDesk.REDEEM, orders.get(orders.size() - 1).businessCode);
        // BigDecimal.equals compares scale too, so the value is set to two places before comparing
        // with 60000.00.
        assertEquals(new BigDecimal("60000.00"), orders.get(orders.size() - 1).value.setScale(2));
        // A signum of zero means the whole 60000 became frozen by the open redemption. A partial
        // send would leave a positive available share.
        assertEquals(0, otc.getShare("10000001", "B00001").getEnable().signum());
    }

    /**
     * Depth-first search for the first Button whose text equals the given text exactly. It returns
     * null when none matches.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        // For a view that is not a ViewGroup the condition fails at once, so leaves end the
        // recursion without a separate check.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}
