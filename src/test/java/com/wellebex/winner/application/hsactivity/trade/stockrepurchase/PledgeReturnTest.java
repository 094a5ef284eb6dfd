/*
 * Drives a partial return of a stock-pledge loan through the real screens against the StandIns
 * counter, then checks both the contract and the account cash on the StandIns side. The test seeds
 * a contract directly on the StandIns, logs in through the gate into the tab screen, and reaches
 * the return page as a local child activity. It then uses chooseReturn to go out to the contract
 * list and bring an amount back to the page. A second call to chooseReturn on the same page only
 * checks how a sum with cents is shown, and nothing is submitted for it.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Return (归还)" of the stock-pledge repo 1-51: on the tab screen's 归还 page, 添加 opens the
 * contract choice (7786), where an amount is typed against a contract; back on the page the
 * principal and interest of that return are worked out (28541), and the confirmed return (28538)
 * pays that much of the loan back from cash on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeReturnTest {
    /**
     * Shared by the whole class: started once before any test and stopped once after, so every
     * test here sees the same accounts and contracts.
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
    public void aReturnPaysBackPartOfTheLoan() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Seeds the loan with 200000 of principal, so a return of 50000 should leave 150000.
        PledgeDesk.Contract contract = standIns.getGateway().getRepo().getPledges().pledge(account, "600036", 10000, "200000", "6.5", 182);
        // Snapshot taken before anything is paid back; the expected final balance is this value
        // less 50000.
        BigDecimal cash = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-return");
        // Called before the tab is started, since the tab hosts its pages as local activities.
        PledgeQueryTest.allowLocalActivities();
        final StockRepurchaseTabActivity tab = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-51", "10000001", "111111"), StockRepurchaseTabActivity.class);
        // Pager item 1 is the page the local activity manager keeps under "B".
        tab.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        final RepurchaseReturnEntrustPage page = (RepurchaseReturnEntrustPage) tab.localActivityManager.getActivity("B");
        // Robolectric's activity shadow keeps its own parent, which the local activity manager does not set
        shadowOf(page).setParent(tab);

        // The typed amount comes back in the "total" extra as a decimal string, so "50000" reads
        // back as "50000.0".
        assertEquals("50000.0", chooseReturn(tab, page, "50000").getStringExtra("total"));
        final TextView principal = (TextView) page.findViewById(R.id.benjin_tv);
        // The principal is worked out by a call to the counter, so the looper is idled until the
        // field shows the whole sum as principal or 15 seconds pass.
        assertTrue("no return worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "50000.0".equals(principal.getText().toString());
            }
        }, 15000));

        // Submitting only puts up a confirmation; nothing is sent until its positive button is
        // pressed.
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm", confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Success is read from the page text as the stock's name followed by 委托成功.
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("招商银行:委托成功");
            }
        }, 15000));
        // 200000 seeded less the 50000 returned.
        assertEquals(new BigDecimal("150000.00"), contract.getPrincipal());
        // The return is paid from cash, so the balance falls by exactly the returned sum.
        assertEquals(cash.subtract(new BigDecimal("50000")), account.getCurrentBalance());

        // a sum with cents is shown to the cent
        chooseReturn(tab, page, "140000.01");
        ShadowLooper.idleMainLooper();
        assertEquals("140000.01", ((TextView) page.findViewById(R.id.total_money_et)).getText().toString());
    }

    /**
     * Opens the contract list from the page, types the amount on the last contract, confirms and
     * hands the list's result back to the page; returns that result.
     */
    private static Intent chooseReturn(StockRepurchaseTabActivity tab, RepurchaseReturnEntrustPage page, String amount)
            throws Exception {
        page.findViewById(R.id.add_btn).performClick();
        // The start is read from the tab rather than the page, because the page runs inside the
        // tab as a local activity.
        Intent toChoose = TradeSteps.nextStarted(tab, 5000);
        RepurchaseReturnAddActivity choose = TradeSteps.start(toChoose, RepurchaseReturnAddActivity.class);
        final ListView list = (ListView) choose.findViewById(R.id.chooseList);
        assertTrue("no contracts; rows:\n" + RepoSteps.listRowsText(list), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(list).contains("招商银行");
            }
        }, 15000));
        // The last row is used; the wait above only makes sure some row carries the stock's name.
        int row = list.getAdapter().getCount() - 1;
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.trade_option)).setText(amount);
        choose.findViewById(R.id.ok_btn).performClick();
        Intent result = shadowOf(choose).getResultIntent();
        // The result is handed to the tab, the activity that recorded the start; the page's fields
        // change only after this hand-back.
        shadowOf(tab).receiveResult(toChoose, 0, result);
        return result;
    }
}
