/*
 * Drives the app from launch through the trade-login gate to STMoneyActivity, then polls until the
 * screen's list shows the '可用资金' caption together with the current and enable balances of account
 * 10000002. The expected figures come from the gateway's book, so the test follows whatever that
 * book holds. One StandIns instance is shared by the whole class: it is started before the test
 * and stopped after it. listText turns the list adapter's rows into text by walking each row view
 * through collect, and both the check and the failure message read that text.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
 * The job "Funds / assets query" (1-21-4-7): after the trade login STMoneyActivity lists the
 * stand-in counter's funds for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsQueryTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns threw, so stopping is skipped instead of adding a
        // NullPointerException to the original failure.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theFundsScreenShowsTheAccountsBalances() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // The balances are read before launch and turned into plain strings, because
        // BigDecimal.toPlainString never uses exponent notation and a plain string can be matched
        // against the list text.
        final String balance = account.getCurrentBalance().toPlainString();
        final String enable = account.getEnableBalance().toPlainString();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "funds-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-7", "10000002", "222222");
        final STMoneyActivity money = TradeSteps.start(next, STMoneyActivity.class);

        // The failure message is built before polling begins, so on a timeout it shows the list as
        // it stood at that moment; the limit passed to idleUntil is 15000.
        assertTrue("the funds were not listed; list:\n" + listText(money), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String list = listText(money);
                return list.contains("可用资金") && list.contains(enable) && list.contains(balance);
            }
        }, 15000));
    }

    /** The text of each row the screen's list adapter makes, one row a line. */
    static String listText(STMoneyActivity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        StringBuilder text = new StringBuilder();
        // A missing list, or a list whose adapter is not yet set, gives an empty string instead of
        // throwing, so polling can begin before the data arrives.
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // Passing null as convertView makes the adapter build a fresh row view for each
                // position, whatever rows happen to be on screen.
                collect(adapter.getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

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
