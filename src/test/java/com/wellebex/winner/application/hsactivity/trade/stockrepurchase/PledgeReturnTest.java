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
    public void aReturnPaysBackPartOfTheLoan() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        PledgeDesk.Contract contract = standIns.getGateway().getRepo().getPledges().pledge(account, "600036", 10000, "200000", "6.5", 182);
        BigDecimal cash = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "pledge-return");
        PledgeQueryTest.allowLocalActivities();
        final StockRepurchaseTabActivity tab = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-51", "10000001", "111111"), StockRepurchaseTabActivity.class);
        tab.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        final RepurchaseReturnEntrustPage page = (RepurchaseReturnEntrustPage) tab.localActivityManager.getActivity("B");
        // Robolectric's activity shadow keeps its own parent, which the local activity manager does not set
        shadowOf(page).setParent(tab);

        page.findViewById(R.id.add_btn).performClick();
        Intent toChoose = TradeSteps.nextStarted(tab, 5000);
        final RepurchaseReturnAddActivity choose = TradeSteps.start(toChoose, RepurchaseReturnAddActivity.class);
        final ListView list = (ListView) choose.findViewById(R.id.chooseList);
        assertTrue("no contracts; rows:\n" + RepoSteps.listRowsText(list), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(list).contains("招商银行");
            }
        }, 15000));
        int row = list.getAdapter().getCount() - 1;
        ((EditText) list.getAdapter().getView(row, null, list).findViewById(R.id.trade_option)).setText("50000");
        choose.findViewById(R.id.ok_btn).performClick();
        assertEquals("50000.0", shadowOf(choose).getResultIntent().getStringExtra("total"));
        shadowOf(tab).receiveResult(toChoose, 0, shadowOf(choose).getResultIntent());
        final TextView principal = (TextView) page.findViewById(R.id.benjin_tv);
        assertTrue("no return worked out; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "50000.0".equals(principal.getText().toString());
            }
        }, 15000));

        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm", confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("招商银行:委托成功");
            }
        }, 15000));
        assertEquals(new BigDecimal("150000.00"), contract.getPrincipal());
        assertEquals(cash.subtract(new BigDecimal("50000")), account.getCurrentBalance());

        // a sum with cents is shown to the cent
        page.findViewById(R.id.add_btn).performClick();
        Intent again = TradeSteps.nextStarted(tab, 5000);
        final RepurchaseReturnAddActivity chooseAgain = TradeSteps.start(again, RepurchaseReturnAddActivity.class);
        final ListView listAgain = (ListView) chooseAgain.findViewById(R.id.chooseList);
        assertTrue("no contracts; rows:\n" + RepoSteps.listRowsText(listAgain), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return RepoSteps.listRowsText(listAgain).contains("招商银行");
            }
        }, 15000));
        row = listAgain.getAdapter().getCount() - 1;
        ((EditText) listAgain.getAdapter().getView(row, null, listAgain).findViewById(R.id.trade_option)).setText("140000.01");
        chooseAgain.findViewById(R.id.ok_btn).performClick();
        shadowOf(tab).receiveResult(again, 0, shadowOf(chooseAgain).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("140000.01", ((TextView) page.findViewById(R.id.total_money_et)).getText().toString());
    }
}
