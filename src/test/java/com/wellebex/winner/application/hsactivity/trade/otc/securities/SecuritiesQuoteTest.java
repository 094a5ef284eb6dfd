/*
 * Seeds the counter with two standing transfers from account 10000001: a priced sell (OS0) of
 * 900001 and an intention buy (HB0) of 900002. It then logs in as account 10000002 to the quote
 * job 1-21-21-1-22 and checks that both rows are listed with their price, amount and entrust
 * number. Next it takes the first row offering 定买, accepts the 协议行情 confirmation and follows the
 * Intent the page starts into the priced-buy entry. Last, it checks that the row's product arrives
 * on that form. Seeding comes first, so the orders already sit on the counter when the page opens.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Agreement quote of securities-firm products (协议行情)", 1-21-21-1-22: another account's
 * standing priced sell and intention buy are listed (397) with their agreed numbers; 定买 on the
 * priced sell and the confirmation open the priced buy entry (1-21-21-1-19) with the row's product
 * on its form.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesQuoteTest {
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
    public void theQuoteListsStandingOrdersAndOpensTheOppositeEntry() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account other = standIns.getGateway().getBook().getAccount("10000001");
        // Both transfers are kept final so the wait below can match each row against the entrustNo
        // the counter assigned.
        final OtcDesk.TransferOrder sell = otc.transfer(other, "OS0", "900001", "1.05", "10000", null, "张三", "13800000000");
        final OtcDesk.TransferOrder buy = otc.transfer(other, "HB0", "900002", "1.2", "5000", null, "张三", "13800000000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "transfer-quote");
        // Logging in as 10000002 keeps the viewer apart from the seeding account 10000001.
        final WinnerTradeWithdrawPage page = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-21-1-22", "10000002", "222222"),
                WinnerTradeWithdrawPage.class);
        // The layout id holds a PullToRefreshListView, and the rows live in the inner ListView
        // that getRefreshableView returns.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("the quotes are not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Until an adapter is set, the text is taken as empty and the check returns false.
                // Each row reads code, name, kind, price, amount and entrust number, for example
                // 900001 稳健收益1号 定价卖出 1.05 10000 followed by the sell's entrustNo.
                String rows = list.getAdapter() == null ? "" : RepoSteps.listRowsText(list);
                return rows.contains("900001 稳健收益1号 定价卖出 1.05 10000 " + sell.entrustNo)
                        && rows.contains("900002 成长精选集合 意向买入 1.2 5000 " + buy.entrustNo);
            }
        }, 15000));
        StartApp.idleFor(1000);
        Button take = null;
        // Each row is built afresh with getView and a null convertView. The loop stops at the
        // first row whose view holds a 定买 button, which the test expects on the priced sell.
        for (int i = 0; take == null && i < list.getAdapter().getCount(); i++) {
            take = SecuritiesPRWithdrawTest.button(list.getAdapter().getView(i, null, list), "定买");
        }
        assertNotNull("no 定买 on the priced sell", take);
        take.performClick();
        StartApp.idleFor(500);
        // A null here means no dialog carrying 协议行情 was found after the half-second idle.
        AlertDialog confirm = OtcSteps.alertWith("协议行情");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The page hands off by starting another activity. nextStarted waits up to 5000 ms for
        // that Intent, and its activity_id extra must name the priced-buy entry.
        Intent next = TradeSteps.nextStarted(page, 5000);
        assertNotNull("no entry opened", next);
        assertEquals("1-21-21-1-19", next.getStringExtra("activity_id"));
        // The started page receives the Intent's extras from the tapped row, so the code and name
        // must be 900001 and 稳健收益1号, not the intention buy's 900002.
        final WinnerTradeEntrustPage entry = TradeSteps.start(next, WinnerTradeEntrustPage.class);
        assertTrue("the product is not on the form; screen:\n" + StartApp.screenText(entry), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "900001".equals(entry.getFieldText(FieldName.code)) && "稳健收益1号".equals(entry.getFieldText(FieldName.name));
            }
        }, 15000));
    }
}
