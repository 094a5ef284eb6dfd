/*
 * Seeds a 7-day quote repurchase on the desk, logs in at the quote-repurchase home 1-21-11 and
 * opens the renewal module found by its row text. On the renewal screen it presses the row's
 * button, sets the date field and confirms. It then checks the desk's renew flag and stored date,
 * and waits for the refreshed row. Row text comes from QuoteRepurchaseEarlyTest.rowsText, so the
 * module index lookup depends on its one-line-per-row output.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "SH quote repurchase, renewal" (1-21-11 then 1-21-11-5): the quote-repurchase screen
 * loads the products' business flags and lists its modules; the renewal screen lists the open quote repurchases, and
 * "续约" on a row, with the date it runs to, turns on renewal at maturity on the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteRepurchaseRenewTest {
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
    public void renewingARepurchaseKeepsItRollingToTheChosenDate() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        final RepoDesk repo = standIns.getGateway().getRepo();
        // Created through the desk, so the renewal screen's first query lists it.
        final RepoDesk.Position position = repo.quoteEntrust(account, "205007", "30000", false);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "quote-repo-renew-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-11", "10000001", "111111");
        QuoteRepurchaseActivity home = TradeSteps.start(next, QuoteRepurchaseActivity.class);
        // the module list shows the configured quote-repurchase items; a tap on 展期调整 opens it
        final ListView modules = (ListView) home.findViewById(R.id.trade_list);
        // The module list may fill after start, so the caption is polled before its index is
        // computed.
        assertTrue("no module list; screen:\n" + StartApp.screenText(home), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return QuoteRepurchaseEarlyTest.rowsText(modules).contains("展期调整");
            }
        }, 5000));
        // rowsText emits rows in adapter order, one per line, so the line index is the adapter
        // position. The caption row's collected text ends with a space, so the exact entry with
        // that trailing space is searched.
        int at = java.util.Arrays.asList(QuoteRepurchaseEarlyTest.rowsText(modules).split("\n")).indexOf("展期调整 ");
        // A rendered row view is passed, so the click handler receives a real view for that
        // position.
        modules.performItemClick(modules.getAdapter().getView(at, null, modules), at, at);
        // Waits up to 5 seconds for the activity that the click starts.
        final ZhanQiTiaoZhengActivity screen = TradeSteps.start(TradeSteps.nextStarted(home, 5000), ZhanQiTiaoZhengActivity.class);

        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertTrue("the repurchase was not listed; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return QuoteRepurchaseEarlyTest.rowsText(list).contains("报价回购7天");
            }
        }, 15000));
        // Row 0 is the seeded position that the wait above found.
        SixTradeButtonView row = (SixTradeButtonView) list.getAdapter().getView(0, null, list);
        assertEquals("续约", row.actionButton.getText().toString());
        row.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no renewal dialog; screen:\n" + StartApp.screenText(screen), confirm);
        // the date field is set through its picker; a user picks the last day of the renewal
        screen.dateEdit.setText("2027-06-30");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Requiring the renew flag as well means the wait ends only once the counter holds
                // the renewal, not merely when the toast appears.
                return "委托提交成功！".equals(ShadowToast.getTextOfLatestToast()) && position.isRenew();
            }
        }, 15000));
        // The dashed date in the field reaches the counter as eight digits with the dashes
        // removed.
        assertEquals("20270630", repo.getStopRenewDate(position));
        // the list is asked again and now offers to end the renewal
        assertTrue("the row was not refreshed:\n" + QuoteRepurchaseEarlyTest.rowsText(list), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return QuoteRepurchaseEarlyTest.rowsText(list).contains("自动续约");
            }
        }, 15000));
    }
}
