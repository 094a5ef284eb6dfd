/*
 * Seeds a 30000 quote repurchase of 205007 directly on the RepoDesk, then drives job 1-21-11-2
 * until the list shows that entrust number and the 7-day product. It presses the row's button,
 * confirms the dialog and waits for the success toast. It then checks the position's status, the
 * restored cash and that the refreshed list drops the row. rowsText is also used by the renewal
 * tests to find both list rows and module captions.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "SH quote repurchase, early termination" (1-21-11-2): after the trade login the screen
 * lists the account's open quote repurchases; "全部购回" on a row, once confirmed, ends it early on
 * the counter, which returns the principal with the early-termination interest.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteRepurchaseEarlyTest {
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
    public void buyingBackEarlyReturnsThePrincipal() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RepoDesk repo = standIns.getGateway().getRepo();
        // Read before the seeding, so the later equality covers the round trip of the principal
        // out of cash and back.
        BigDecimal cashBefore = account.getCurrentBalance();
        // Created through the desk rather than the UI, so the screen's first query already returns
        // it.
        final RepoDesk.Position position = repo.quoteEntrust(account, "205007", "30000", false);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "quote-repo-early-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-11-2", "10000001", "111111");
        final TiQianGouHuiActivity screen = TradeSteps.start(next, TiQianGouHuiActivity.class);

        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertTrue("the repurchase was not listed; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Matching on the entrust number ties the row to this position rather than to any
                // other 7-day repurchase.
                return rowsText(list).contains(String.valueOf(position.entrustNo)) && rowsText(list).contains("报价回购7天");
            }
        }, 15000));

        // Asking for a view with no convertView builds a fresh row, whose button carries the
        // adapter's current listener.
        SixTradeButtonView row = (SixTradeButtonView) list.getAdapter().getView(0, null, list);
        assertEquals("全部\n购回", row.actionButton.getText().toString());
        row.actionButton.performClick();
        // Idling lets the dialog that the click posts appear before latestAlert looks for it.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the list asked again right after may already have put up its own notice
                return ShadowToast.showedToast("请求提交成功！");
            }
        }, 15000));

        // The desk's status is checked directly, independent of what the screen shows.
        assertEquals(RepoDesk.TERMINATED, position.getStatus());
        // cashBefore predates the seed, so equality means the whole principal returned to cash.
        assertEquals(cashBefore, account.getCurrentBalance());
        // the list is asked again and no longer holds the repurchase
        assertTrue("the ended repurchase is still listed:\n" + rowsText(list), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return !rowsText(list).contains("报价回购7天");
            }
        }, 15000));
    }

    /**
     * Renders each adapter row with a fresh view and collects its text through RepoSteps.collect,
     * one line per row in adapter order. It returns an empty string while no adapter is set, so
     * callers can poll before the list loads.
     */
    static String rowsText(ListView list) {
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes the adapter build a new row, so the text reflects
                // current data rather than a recycled view.
                View row = adapter.getView(i, null, list);
                RepoSteps.collect(row, text);
                text.append('\n');
            }
        }
        return text.toString();
    }
}
