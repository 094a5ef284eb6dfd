package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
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
 * The job "Margin cancel" (1-21-9-1-5, which the app opens as the 委托撤单 tab of the margin trade
 * main): the tab lists the credit account's open orders from the stand-in; cancelling one there
 * unfreezes its cash on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginCancelTest {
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
    public void cancellingAnOpenCreditOrderFreesItsCash() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        // Read before the order, so the final equality shows the cancel released all the cash the
        // order froze.
        BigDecimal enableBefore = account.getEnableBalance();
        // a buy under the last price stays open
        final TradeBook.Order order = book.entrust(account, "600000", "1", TradeBook.BUY, "10.00", "100");
        // A reported status confirms the order is still open and can therefore be cancelled from
        // the tab.
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-cancel-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-1-5", "10000001", "111111");
        // The login result carries the tab index the job maps to, and this job must land on index
        // 2.
        assertEquals(2, next.getIntExtra("index", -1));
        final HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        final TradeWithdrawPage withdraw = findPage(trade.findViewById(R.id.tab_pager), TradeWithdrawPage.class);
        assertNotNull("no withdraw tab; screen:\n" + StartApp.screenText(trade), withdraw);
        final String entrustNo = String.valueOf(order.entrustNo);
        assertTrue("the open order was not listed; rows:\n" + rowsText(withdraw), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return rowOf(withdraw, entrustNo) >= 0;
            }
        }, 15000));

        ListView list = listOf(withdraw);
        // Builds a fresh row view from the adapter at the found position; that position is valid
        // because rowsText writes one line per adapter item, in adapter order.
        View row = list.getAdapter().getView(rowOf(withdraw, entrustNo), null, list);
        // Clicks the row's title_list_items child when the row has one, otherwise the row itself.
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(trade), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(trade).contains("撤单已提交") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        assertEquals(enableBefore, account.getEnableBalance());
    }

    /**
     * Searches depth-first in pre-order and returns the first view of the given type, including
     * the root itself; it returns null when nothing under root matches.
     */
    public static <T extends View> T findPage(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findPage(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static ListView listOf(TradeWithdrawPage page) {
        TitleListView titleList = (TitleListView) page.findViewById(R.id.trade_titlelist);
        // Returns null when the page has no title list, which rowsText, and so rowOf, treat as no
        // rows.
        return titleList == null ? null : titleList.getListView().getRefreshableView();
    }

    public static int rowOf(TradeWithdrawPage page, String entrustNo) {
        // An empty listing splits into one empty string, so the result is -1; a TextView whose
        // text holds a line break would split one row in two and shift every later index.
        String[] rows = rowsText(page).split("\n");
        for (int i = 0; i < rows.length; i++) {
            // Padding the row with a leading space and the number with spaces on both sides
            // matches whole tokens only. For 12, a row starting 112 or containing 123 does not
            // match, which works because collect ends every text with a space.
            if ((" " + rows[i]).contains(" " + entrustNo + " ")) {
                return i;
            }
        }
        return -1;
    }

    public static String rowsText(TradeWithdrawPage page) {
        StringBuilder text = new StringBuilder();
        ListView list = listOf(page);
        if (list != null && list.getAdapter() != null) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each adapter item is rendered into a new view, so the text reflects the
                // adapter's data rather than the rows on screen.
                collect(list.getAdapter().getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Appends every TextView's text followed by a space, walking children in order; buttons and
     * edit fields are TextViews too, so their text is included.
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
