/*
 * Checks that a confirmed bank subscription shows on the shares page with its total share and
 * value. The test records the current balance and subscribes 70000, then confirms the
 * subscription. Confirming must settle the cash, lowering the current balance by 70000. The test
 * then opens the shares page and polls its detail rows, read by rows(), until the product name,
 * total share and value all show 70000.00.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeMoneyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bank wealth product shares page (份额查询, 1-21-21-3-7, 103/10351): once the TA has confirmed a
 * bank product subscription, the page shows the product's shares and their value, taken from the shares
 * the confirmation gave.
 */
@RunWith(RobolectricTestRunner.class)
public class BankSharesTest {
    /**
     * Shared by the single test; started once before it and stopped after it.
     */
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
    public void confirmedSubscriptionShowsAsBankShares() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Current balance rather than available balance, because the check is on the cash the
        // confirmation settles.
        BigDecimal cash = account.getCurrentBalance();
        otc.buy(account, OtcDesk.BANK, "B00001", null, "70000", OtcDesk.SUBSCRIBE);
        otc.confirm(account, "20261214");
        // After the confirm the 70000 has left the current balance. For example, 200000 becomes
        // 130000.
        assertEquals(cash.subtract(new BigDecimal("70000")), account.getCurrentBalance());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-bank-shares");
        final WinnerTradeMoneyPage page = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-21-3-7", "10000001", "111111"),
                WinnerTradeMoneyPage.class);
        // Unlike the list pages, this page's trade_list is a plain ListView with name and value
        // rows, so no pull-to-refresh unwrapping is needed.
        final ListView details = (ListView) page.findViewById(R.id.trade_list);
        assertTrue("no bank shares; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = rows(details);
                // All three facts must show in the same read. The share and value equal the 70000
                // subscribed, as the confirmation turned the amount into shares one for one.
                return rows.contains("产品名称: 银行理财周周盈") && rows.contains("总份额: 70000.00") && rows.contains("市值: 70000.00");
            }
        }, 15000));
    }

    /** Each detail row as "name: value", one a line. */
    static String rows(ListView list) {
        // Returns an empty string when the adapter is not yet set, so the poll simply tries again.
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // The null test on adapter stops the loop before getCount is called on a page that has not
        // loaded.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            // Joins rowname and rowvalue with one space. The expected text "产品名称: ..." shows the
            // name view already ends with a colon. A row without either id throws
            // NullPointerException.
            text.append(((TextView) row.findViewById(R.id.rowname)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.rowvalue)).getText()).append('\n');
        }
        return text.toString();
    }
}
