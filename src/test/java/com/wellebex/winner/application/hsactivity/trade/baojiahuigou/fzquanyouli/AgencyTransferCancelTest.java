/*
 * Seeds one transfer plan for account 10000002, starting today and ending in 2999, then opens the
 * transfer page from the quote repurchase menu. It waits for the plan to be listed, switches to
 * the cancel tab, picks the row and confirms in a dialog titled 泉银通. Success is judged from the
 * TransferPlanDesk emptying and from the page's list being refreshed to zero rows. This is not
 * judged from any success text.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.stubs.TransferPlanDesk;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cancel tab of the agency transfer page 1-21-11-13: the page lists the account's plans
 * (9607); a picked plan, once confirmed, is cancelled by its serial number (9875) and the stand-in
 * no longer keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTransferCancelTest {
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
    public void aPickedPlanIsCancelled() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        final TransferPlanDesk plans = standIns.getGateway().getRepo().getAgency().getTransfers();
        // The start date is today, formatted by StringUtils.formatDate, and the end is "29991231",
        // so the plan stays current whenever the test runs.
        plans.register(account, "2", "222222", "2500", StringUtils.formatDate(Calendar.getInstance()), "29991231");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-transfer-cancel");
        QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "10000002", "222222"), QuoteRepurchaseActivity.class);
        android.content.Intent toPage = TradeSteps.openMenuItem(menu, "1-21-11-13");
        assertNotNull("screen:\n" + StartApp.screenText(menu), toPage);
        final BjhgAgencyPage page = TradeSteps.start(toPage, BjhgAgencyPage.class);
        final ListView list = (ListView) page.findViewById(R.id.trade_list);
        // The list is awaited on the default tab, before the switch, so the plan must already be
        // listed when the page opens.
        assertTrue("no plans; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }, 15000));

        ((RadioGroup) page.findViewById(R.id.trade_tabs)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        // This page's dialogs use a different title from the registration page; a title of 泉购通
        // here would not be found.
        AlertDialog confirm = AgencyApplyTest.titled("泉银通");
        assertNotNull("no confirm; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n"
                + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not cancelled; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n"
                + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Reads the desk directly, so a removed plan counts as done even before the screen
                // has refreshed.
                return plans.getPlans("10000002").isEmpty();
            }
        }, 15000));
        // Then checks the page re-queries: the adapter must drop to 0 rows, not still show the
        // cancelled plan.
        assertTrue(StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 0;
            }
        }, 15000));
        assertEquals(0, plans.getPlans("10000002").size());
    }
}
