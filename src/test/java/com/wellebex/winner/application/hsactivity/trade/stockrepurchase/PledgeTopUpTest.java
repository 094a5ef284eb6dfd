/*
 * Drives a pledge top-up: a 200-share contract is seeded on the StandIns, the tab screen's top-up
 * list is opened, the contract's top-up button is tapped, 300 more shares are added from the
 * holdings list and confirmed, and the contract must then hold 500. The list, the top-up page and
 * the holdings chooser are separate screens. The top-up page is started from the tab and the
 * chooser from the page, so each start and each returned result is read on the activity that made
 * it. Every step that asks the counter is awaited by idling until the screen shows the expected
 * text.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Top-up (补仓)" of the stock-pledge repo 1-51: the tab screen's 补仓 page lists the open
 * contracts (7786); a contract's 补仓 button opens the top-up page, 添加 lists the holdings (403),
 * the shares typed against the pledged stock are worked out into fees (7790), and the confirmed
 * top-up (7789) pledges those shares more under the contract on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeTopUpTest {
    /**
     * Shared by the whole class: started once before the tests and stopped once after them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Guarded because the class setup may have thrown before the field was set.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aTopUpPledgesMoreShares() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // 200 shares pledged here; with the 300 added later the contract should hold 500.
        PledgeDesk.Contract contract = standIns.getGateway().getRepo().getPledges().pledge(account, "600000", 200, "1000", "6.5", 182);
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-topup");
        PledgeQueryTest.allowLocalActivities();
        final StockRepurchaseTabActivity tab = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-51", "10000001", "111111"), StockRepurchaseTabActivity.class);
        // Pager item 3 is the list the local activity manager keeps under "C".
        tab.viewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        final RepurchaseBucangActivity list = (RepurchaseBucangActivity) tab.localActivityManager.getActivity("C");
        // Same parent fix as for the other local pages; the top-up page this list starts is then
        // read from the tab.
        shadowOf(list).setParent(tab);
        final ListView contracts = list.getListView();
        assertTrue("no contracts; rows:\n" + RepoSteps.listRowsText(contracts), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(contracts).contains("浦发银行");
            }
        }, 15000));
        // the one contract is the only row under the third title (高于预警线的协议书)
        PledgeExtensionTest.find(contracts.getAdapter().getView(3, null, contracts), "补仓").performClick();
        // Read from the tab, because the list that made the start is a local activity inside it.
        final RepurchaseBuCangEntrustPage page = TradeSteps.start(TradeSteps.nextStarted(tab, 5000), RepurchaseBuCangEntrustPage.class);
        // The page loads the contract on its own, so the wait lasts until the contract's id
        // appears in the screen text.
        assertTrue("no contract on the page; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains(String.valueOf(contract.contractId));
            }
        }, 15000));

        page.findViewById(R.id.add_btn).performClick();
        // This chooser is started by the top-up page itself, a full activity, so its start and
        // later its result are read on the page and not on the tab.
        Intent toAdd = TradeSteps.nextStarted(page, 5000);
        final RepurchaseBucangAddActivity add = TradeSteps.start(toAdd, RepurchaseBucangAddActivity.class);
        final ListView rows = (ListView) add.findViewById(R.id.chooseList);
        assertTrue("no holdings; rows:\n" + RepoSteps.listRowsText(rows), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(rows).contains("浦发银行");
            }
        }, 15000));
        // Index of the first row naming the pledged stock; -1 until one is found, which also keeps
        // the loop running.
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount() && row < 0; i++) {
            StringBuilder text = new StringBuilder();
            RepoSteps.collect(rows.getAdapter().getView(i, null, rows), text);
            // A non-matching row leaves row at -1; a match ends the loop, and the wait above has
            // already seen the name in the rows.
            row = text.toString().contains("浦发银行") ? i : -1;
        }
        ((EditText) rows.getAdapter().getView(row, null, rows).findViewById(R.id.trade_option)).setText("300");
        add.findViewById(R.id.ok_btn).performClick();
        // Hands the chooser's result back to the page that started it; without this the page never
        // sees the 300 shares.
        shadowOf(page).receiveResult(toAdd, 0, shadowOf(add).getResultIntent());
        final TextView fee = (TextView) page.findViewById(R.id.dengjifei_tv);
        // Fees come from a call to the counter, so the wait lasts until dengjifei_tv shows the
        // expected value or 15 seconds pass.
        assertTrue("no fees worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "0.3".equals(fee.getText().toString());
            }
        }, 15000));

        // Submitting first puts up a confirmation; the top-up is sent only when its positive
        // button is pressed.
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm", confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("浦发银行:委托成功");
            }
        }, 15000));
        // 200 seeded plus 300 topped up.
        assertEquals(500, contract.getAmount());
    }
}
