/*
 * Checks the connect buy screen in two stages. First, the holdings list must show the 00700
 * holding with its name and amount, and the screen must show its labels and an order mode. Second,
 * a 100-share order at 368.200 must fill at the HkConnectDesk, take CNY from the account and raise
 * the holding. The holding and cash are read before launch so the checks are relative. latestAlert
 * is package-private and is also used by the sell tests.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkConnectDesk;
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
 * The job "SH-HK connect buy" (1-21-39-1), its first part: after the trade login the HK buy screen
 * opens with its order modes and lists the account's HK holdings in HKD from the stand-in counter
 * (7766).
 */
@RunWith(RobolectricTestRunner.class)
public class HKStockBuyTest {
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
    public void theBuyScreenListsTheHkHoldingsInHkd() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        // Read before launch; its digits are the amount the holdings row must show.
        final long heldBefore = hk.getHoldings("10000001").get("00700").getAmount();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        final String amount = String.valueOf(heldBefore);
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-buy-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-1", "10000001", "111111");
        final HKStockBuyActivity buy = TradeSteps.start(next, HKStockBuyActivity.class);

        assertTrue("the HK holdings were not listed; rows:\n" + rowsText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = rowsText(buy);
                // All three texts are matched in the whole flattened list, not within one row.
                return rows.contains("00700") && rows.contains("腾讯控股") && rows.contains(amount);
            }
        }, 15000));
        String screen = StartApp.screenText(buy);
        // Fixed labels and an order mode name, read once the list has loaded.
        assertTrue(screen, screen.contains("市值(港币)") && screen.contains("增强限价") && screen.contains("每手股数"));

        // the code box draws the name the counter resolved; a lot at the last price goes in as an order
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) buy.findViewById(R.id.code_et);
        code.setText("00700");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "腾讯控股".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) buy.findViewById(R.id.price_et), "368.200");
        ((EditText) buy.findViewById(R.id.amount_et)).setText("100");
        // the price asks the counter for the tradable amount and the price steps; a user taps after they come
        StartApp.idleFor(1500);
        // The click opens a confirm; idleMainLooper runs the posted work so latestAlert can see
        // it.
        buy.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(buy), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The wait also needs the latest alert to differ from the confirm, so it cannot
                // end on the confirm itself.
                return StartApp.screenText(buy).contains("委托提交成功") && latestAlert() != confirm;
            }
        }, 15000));
        // Taken as this buy because the test places no other order after it.
        HkConnectDesk.HkOrder order = hk.getOrders().get(hk.getOrders().size() - 1);
        screen = StartApp.screenText(buy);
        // The full result text with the desk's entrust number ties what the screen shows to this
        // exact order.
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + order.entrustNo));
        assertEquals("00700", order.security.code);
        assertEquals(100, order.amount);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // paid in CNY at the day's buy reference rate
        assertEquals(new BigDecimal("33366.29"), order.cny);
        // The current balance falls by exactly the CNY the desk charged.
        assertEquals(cashBefore.subtract(order.cny), account.getCurrentBalance());
        assertEquals(heldBefore + 100, hk.getHoldings("10000001").get("00700").getAmount());
    }

    /**
     * Returns the last dialog in StartApp.showingDialogs order. It returns null when no dialog
     * shows or when the last one is not an AlertDialog, so an older AlertDialog under a plain
     * Dialog is never returned.
     */
    static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }

    /**
     * Reads the ListView inside the TitleListView's refreshable wrapper and flattens each row,
     * built through getView, to one line. Returns an empty string while a view or the adapter is
     * missing, so polling goes on.
     */
    static String rowsText(HKStockBuyActivity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        ListView list = titleList == null ? null : titleList.getListView().getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Depth-first: each TextView's text followed by a space.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
