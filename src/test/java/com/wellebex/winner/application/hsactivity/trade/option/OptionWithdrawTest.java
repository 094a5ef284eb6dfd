package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OptionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Stock options: cancel" (委托撤单, 1-21-24-1-4): after the trade login the page lists the
 * day's option orders (module 18, 9113); 撤单 on a standing order and the confirmation send its
 * cancel (9112), the stand-in counter cancels it and frees the premium it froze, and the page says
 * so and lists the orders again.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionWithdrawTest {
    /**
     * Shared by the whole class. It stays null if startup threw, which is why stopStandIns checks
     * it before stopping.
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
    public void aStandingBuyToOpenIsCancelledAndItsPremiumFreed() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        OptionDesk desk = standIns.getGateway().getOptions();
        // Read before the order is placed, so the last assertion can require the cancel to restore
        // exactly this amount.
        BigDecimal enable = account.getEnableBalance();
        // a buy to open below the last price 0.0850 stands and freezes its premium
        final OptionDesk.Order order = desk.entrust(account, "10000001", TradeBook.BUY, "O", false, "0.0500", "2");
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());
        assertEquals(enable.subtract(new BigDecimal("1000.00")), account.getEnableBalance());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-withdraw");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-24-1-4", "10000001", "111111");
        final WinnerTradeWithdrawPage page = TradeSteps.start(next, WinnerTradeWithdrawPage.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        // The list fills asynchronously after login, so the test polls until the order's entrust
        // number shows in the rows rather than reading them at once. If the 15000 limit passes
        // first, the failure message carries the screen text.
        assertTrue("the order is not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return OptionHoldingsTest.rowsText(page).contains(String.valueOf(order.entrustNo));
            }
        }, 15000));
        StartApp.idleFor(2000);
        Button cancel = null;
        // Inflates each adapter row afresh and stops at the first one that holds a 撤单 button. With
        // several standing orders, the first such row is the one cancelled.
        for (int i = 0; cancel == null && i < list.getAdapter().getCount(); i++) {
            cancel = OptionEntrustTest.button(list.getAdapter().getView(i, null, list), "撤单");
        }
        assertNotNull("no 撤单 on the row", cancel);
        cancel.performClick();
        StartApp.idleFor(500);
        // Accepts the confirmation dialog found by its message text. If no such dialog shows,
        // alert returns null and the call on it throws here.
        alert("确认撤单?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return alert("撤单委托提交成功") != null;
            }
        }, 15000));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        // Equal to the balance read before the order, which means the whole freeze was released.
        assertEquals(enable, account.getEnableBalance());
    }

    /** The showing alert whose message holds the text. */
    static AlertDialog alert(String text) {
        // Walks every showing dialog and gives non-alert dialogs a null message so they are
        // skipped. Returns the first alert whose message contains the text, or null when none
        // matches.
        for (Dialog d : StartApp.showingDialogs()) {
            CharSequence m = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : null;
            if (m != null && m.toString().contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}
