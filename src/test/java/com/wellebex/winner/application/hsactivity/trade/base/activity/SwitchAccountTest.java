/*
 * Checks that two trade sessions can be held at once and switched between. 10000001 logs in
 * through account_manager, then 10000002 logs in from the switch list's add button and becomes the
 * current session. After waiting out the navigator's duplicate-jump window, the test routes to
 * 1-21-10 and expects both rows to be marked as logged in. Tapping the row for 10000001 and
 * accepting the confirm must make it current again, keep both sessions, and finish the list.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.accountmanager.AccountManageActivity;
import com.wellebex.winner.helper.ActivityNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs "Manage trade accounts" (account_manager) and "Switch trade accounts" (1-21-10): after
 * the trade login the account page shows the account and opens the switch list; its add button
 * logs a second account in on the login screen; the switch list then shows both as logged in, and
 * tapping the first one and confirming makes it the current trade session again.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {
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
    public void aSecondAccountLogsInAndTheSwitchListMakesTheFirstCurrentAgain() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "switch-test");
        Intent next = TradeSteps.loginThroughGate(main, "account_manager", "10000001", "111111");
        AccountManageActivity manage = TradeSteps.start(next, AccountManageActivity.class);
        // The account page must show the fund account that just logged in.
        assertEquals("10000001", ((TextView) manage.findViewById(R.id.changeTextView)).getText().toString());

        // 切换账号: the switch list, whose add button goes to the login of a further account
        manage.findViewById(R.id.account_change_layout).performClick();
        SwitchSessionActivity list = TradeSteps.start(TradeSteps.nextStarted(manage, 5000), SwitchSessionActivity.class);
        list.findViewById(R.id.add_account_btn).performClick();
        ShadowLooper.idleMainLooper();
        LoginActivity login = TradeSteps.start(TradeSteps.nextStarted(list, 5000), LoginActivity.class);
        TradeSteps.submitLogin(login, "10000002", "222222");
        // The second login counts as finished when the quote store holds two sessions; the new one
        // must also be the current session.
        assertTrue("the second login did not end; screen:\n" + StartApp.screenText(login), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return AppContext.getInstance().getQuoteStore().getSessions().size() == 2;
            }
        }, 20000));
        assertEquals("10000002", AppContext.getInstance().getQuoteStore().getCurrentSession().getFundAccount());

        // the navigator ignores a second jump to the same screen within 0.5 s; a user is slower
        StartApp.idleFor(600);
        // the switch list (1-21-10) shows both accounts logged in; the first one is switched to
        ActivityNavigator.routeActivity(main, "1-21-10", null);
        // routeActivity starts the list from main, so the next started intent is taken from main.
        list = TradeSteps.start(TradeSteps.nextStarted(main, 5000), SwitchSessionActivity.class);
        ListView rows = list.getListView();
        int first = -1;
        // Every row must end with the logged-in mark; the index of the row for 10000001 is
        // recorded whatever order the rows come in.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            String row = rows.getAdapter().getItem(i).toString();
            assertTrue(row, row.endsWith("( 已登录  )"));
            if (row.contains("10000001")) {
                first = i;
            }
        }
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue("no row for 10000001", first >= 0);
        shadowOf(rows).performItemClick(first);
        ShadowLooper.idleMainLooper();
        // The last showing dialog is taken as the confirm.
        Dialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            confirm = d;
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(list), confirm);
        // The message must start with the switch prompt naming normal trade account 10000001.
        assertTrue(String.valueOf(shadowOf((AlertDialog) confirm).getMessage()).startsWith("是否切换至\n普通交易:10000001"));
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The switch changes the current session without logging the other one out, and the list
        // finishes afterwards.
        assertEquals("10000001", AppContext.getInstance().getQuoteStore().getCurrentSession().getFundAccount());
        assertEquals(2, AppContext.getInstance().getQuoteStore().getSessions().size());
        assertTrue(list.isFinishing());
    }
}
