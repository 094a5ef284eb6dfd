/*
 * Opens the connect funds screen and checks that its list shows three values taken from the
 * gateway. These are the account's enable balance, that balance converted by HkConnectDesk.toHkd,
 * and the desk's buy rate. The expected strings come from toPlainString before launch, so the
 * screen must print the same digits. listText flattens the rows for a substring match and is
 * polled for up to 15000 ms.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.HkConnectDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "SH-HK connect funds query" (1-21-39-8): after the trade login the screen lists the
 * account's funds from the stand-in counter with what they buy in HKD at the day's reference rate,
 * and the reference rates.
 */
@RunWith(RobolectricTestRunner.class)
public class HKFundsQueryTest {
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
    public void theConnectFundsShowTheHkdAvailableAtTheReferenceRate() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        HkConnectDesk hk = standIns.getGateway().getHk();
        // Computed before the screen opens. The test changes nothing in the account, so these
        // values stay valid while polling.
        final String enable = account.getEnableBalance().toPlainString();
        final String hkd = hk.toHkd(account.getEnableBalance()).toPlainString();
        final String rate = hk.getBuyRate().toPlainString();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-funds-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-8", "10000001", "111111");
        final HKFundsQueryActivity funds = TradeSteps.start(next, HKFundsQueryActivity.class);

        assertTrue("the connect funds were not listed; list:\n" + listText(funds), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String list = listText(funds);
                // Labels and values are matched anywhere in the flattened text, not within a
                // single row.
                return list.contains("可用资金") && list.contains(enable) && list.contains("港股通可用(港币)")
                        && list.contains(hkd) && list.contains(rate);
            }
        }, 15000));
    }

    /**
     * Each row is built through adapter.getView with no recycled view, so rows not drawn on screen
     * are read too. The result is an empty string while the list or adapter is missing, which
     * keeps the poll failing instead of throwing.
     */
    static String listText(HKFundsQueryActivity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Appends each TextView's text and a space, depth-first; the space keeps neighbouring values
     * from running together into one number.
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
