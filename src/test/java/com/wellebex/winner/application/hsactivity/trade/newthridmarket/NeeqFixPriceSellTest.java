package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;
import com.wellebex.winner.trade.views.listview.TitleListView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Share-transfer fixed-price sell" (定价卖出, 1-21-30-4): a held NEEQ code, a price above
 * the last and an amount; the confirmed order (entrust property b, sell) stands on the stand-in
 * share-transfer counter with the shares frozen, and the fixed-price buy page's quote list (393)
 * then offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqFixPriceSellTest {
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
    public void aFixedPriceSellAboveTheLastStandsAndIsQuotedToOthers() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // Comparing against this count detects the new order whatever the book already holds.
        final int ordersBefore = account.getOrders().size();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-fix-sell");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-4", "10000001", "111111");
        final NewthridmarketFixPriceSellActivity sell = TradeSteps.start(next, NewthridmarketFixPriceSellActivity.class);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("430001");
        // Waits for the hint to show the security name, so price and amount are entered only after
        // the code lookup has come back.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "三板科技".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) sell.findViewById(R.id.price_et), "8.50");
        StartApp.idleFor(1500);
        ((EditText) sell.findViewById(R.id.amount_et)).setText("1000");
        ShadowLooper.idleMainLooper();
        sell.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog confirm = null;
        // Same pick as on the buy page: the last showing AlertDialog with a positive button, while
        // the page text contains the code.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && StartApp.screenText(sell).contains("430001")) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(sell), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Needs the order in the book and the 委托号 label on screen before any state is
                // inspected.
                return account.getOrders().size() > ordersBefore && StartApp.screenText(sell).contains("委托号");
            }
        }, 15000));

        final TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertEquals("430001", order.security.code);
        assertEquals("b", standIns.getGateway().getNeeq().propOf(order));
        assertEquals(TradeBook.SELL, order.bs);
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());
        // An unfilled sell moves no cash, so the current balance must equal the baseline exactly.
        assertEquals(cashBefore, account.getCurrentBalance());
        // Frozen shares stay in the current amount but leave the enable amount: with 5000 held,
        // enable must read 4000. The check runs only if a 430001 holding exists; with none, the
        // loop asserts nothing.
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals("430001")) {
                assertEquals(h.getCurrentAmount() - 1000, h.getEnableAmount());
            }
        }
        // the fixed-price buy page's quote list (393) now offers the standing sell
        final NewthridmarketFixPriceBuyActivity buy = TradeSteps.start(new Intent(sell, NewthridmarketFixPriceBuyActivity.class),
                NewthridmarketFixPriceBuyActivity.class);
        // Polls because the list may be empty, or not built at all, when the page starts; rowsText
        // then returns empty text and the check simply retries until the deadline.
        assertTrue("the quote list does not offer the order: " + rowsText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // collect ends each TextView's text with a space. So a row whose texts are 430001,
                // 三板科技, 卖出, 8.50, 1000 and the entrust number contains exactly this string. A
                // different view order, or extra text between them, fails the match.
                return rowsText(buy).contains("430001 三板科技 卖出 8.50 1000 " + order.entrustNo);
            }
        }, 10000));
    }

    /** The text of each row the quote list's adapter makes, one row a line. */
    private static String rowsText(android.app.Activity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        // A missing list view or adapter yields empty text instead of throwing, so the caller's
        // poll just tries again.
        ListView list = titleList == null ? null : titleList.getListView().getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView asks the adapter for a new view for every row rather than reading
            // what is on screen, so rows scrolled out of sight are read as well.
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Depth-first with the parent before its children: a TextView's text is written with a
     * trailing space, then any children are visited; other views add nothing of their own.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
