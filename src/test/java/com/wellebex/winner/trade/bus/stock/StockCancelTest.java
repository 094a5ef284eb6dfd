/*
 * Tests the order-cancel flow end to end. The test places an open buy straight into the gateway's
 * TradeBook, which freezes its cash, then logs in through TradeSteps and waits for the order to
 * show on the withdraw page's list. It taps that row, confirms the dialog, and checks that the
 * book marks the order cancelled with the frozen cash back in the enable balance. The static
 * helpers turn the page's list adapter into plain text, one line per row, so rows can be found by
 * entrust number; other test classes reuse them.
 */
package com.wellebex.winner.trade.bus.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.trade.views.listview.TitleListView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Cancel an order" (1-21-4-5): after the trade login the withdraw tab of 1-21-4 lists the
 * account's orders from the stand-in counter; tapping an open order and confirming cancels it in
 * the counter, which frees the cash the order had frozen.
 */
@RunWith(RobolectricTestRunner.class)
public class StockCancelTest {
    /**
     * Shared by every test in the class: set once before any test runs and stopped once after the
     * last one.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // If startStandIns threw, the field stays null, and skipping stop keeps a
        // NullPointerException from hiding the first failure.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void cancellingAnOpenOrderFreesItsFrozenCash() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        // Read before the entrust, so the final check proves the cancel restores exactly this
        // starting figure.
        BigDecimal enableBefore = account.getEnableBalance();
        // a buy under the last price stays open and freezes its cash
        final TradeBook.Order order = book.entrust(account, "600000", "1", TradeBook.BUY, "10.00", "100");
        // An order priced at 10.00 for 100 shares freezes 10.00 × 100 = 1000.00, so the enable
        // balance must fall by exactly that amount.
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());
        assertEquals(enableBefore.subtract(new BigDecimal("1000.00")), account.getEnableBalance());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "cancel-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-5", "10000001", "111111");
        // The login intent must carry index 2; the withdraw page is then searched for among the
        // tab pager's views.
        assertEquals(2, next.getIntExtra("index", -1));
        final HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        // Finds the first TradeWithdrawPage below the pager, depth first, with
        // StockSellTest.findPage.
        final TradeWithdrawPage withdraw = StockSellTest.findPage(trade.findViewById(R.id.tab_pager), TradeWithdrawPage.class);
        assertNotNull("no withdraw tab; screen:\n" + StartApp.screenText(trade), withdraw);

        // Same text form rowOf matches against, because collect writes each cell's text followed
        // by a space.
        final String entrustNo = String.valueOf(order.entrustNo);
        // The list fills in after a query to the counter, so the check rebuilds the row text on
        // each pass until the entrust number turns up.
        assertTrue("the open order was not listed; rows:\n" + rowsText(withdraw), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return rowOf(withdraw, entrustNo) >= 0;
            }
        }, 15000));
        // The row must also show the security's name, which comes from the book, not from anything
        // the test typed.
        assertTrue(rowsText(withdraw), rowsText(withdraw).contains("浦发银行"));

        ListView list = listOf(withdraw);
        // getView with a null convertView builds a fresh view for the matched adapter position,
        // and that view takes the click.
        View row = list.getAdapter().getView(rowOf(withdraw, entrustNo), null, list);
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        // Runs the queued main-thread work so the click's handler can show the confirm dialog.
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = StockBuyTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(trade), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue("no cancel result; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // A new alert must also replace the confirm dialog, so the result text alone, or a
                // stale dialog, does not end the wait.
                return StartApp.screenText(trade).contains("撤单已提交") && StockBuyTest.latestAlert() != confirm;
            }
        }, 15000));
        // The book itself must hold the cancel, not just the screen.
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        assertEquals(enableBefore, account.getEnableBalance());
        // BigDecimal.equals also compares scale, so both sides are set to scale 2 first: 0 and
        // 0.00 would otherwise differ.
        assertEquals(BigDecimal.ZERO.setScale(2), account.getFrozenBalance().setScale(2));
    }

    /**
     * Returns null when the page has no trade_titlelist yet; rowsText turns that into empty text.
     */
    static ListView listOf(TradeWithdrawPage page) {
        TitleListView titleList = (TitleListView) page.findViewById(R.id.trade_titlelist);
        return titleList == null ? null : titleList.getListView().getRefreshableView();
    }

    /** The row whose text holds the entrust number; -1 if none. */
    static int rowOf(TradeWithdrawPage page, String entrustNo) {
        // Line i holds adapter row i, because rowsText writes one line per row; this holds as long
        // as no cell's text has its own line break.
        String[] rows = rowsText(page).split("\n");
        for (int i = 0; i < rows.length; i++) {
            // The leading space plus spaces on both sides match whole cells only: entrust 12
            // matches the row "12 600000 " but not "112 600000 ".
            if ((" " + rows[i]).contains(" " + entrustNo + " ")) {
                return i;
            }
        }
        // Empty row text splits to one empty line, which never matches, so an unbuilt list also
        // gives -1.
        return -1;
    }

    /** The text of each row the list's adapter makes, one row a line. */
    static String rowsText(TradeWithdrawPage page) {
        StringBuilder text = new StringBuilder();
        ListView list = listOf(page);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A fresh view per row reflects the adapter's current data on every call, which
                // the polling checks rely on.
                collect(adapter.getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Walks the view tree depth first, adding each TextView's text and a space, in layout order.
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
