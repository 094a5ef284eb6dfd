/*
 * Runs the modify tab of the agency transfer page end to end against StandIns that the whole class
 * shares. It registers one plan for account 10000002 dated today, logs that account in through the
 * quote repurchase menu, picks the listed plan, types a reserve of 3000 and the bank password, and
 * accepts the confirm dialog. The plan is then read back from the same TransferPlanDesk: the
 * reserve must be the new one, and the init date must still be today.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.stubs.TransferPlanDesk;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The modify tab of the agency transfer page 1-21-11-13: the page lists the account's plans
 * (9607); a picked plan fills the form with its dates, bank and state, and the typed reserve, once
 * confirmed, is kept by the stand-in for that plan (9874).
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTransferModifyTest {
    /**
     * Shared by every test in the class; it is started once in startStandIns and stopped once
     * after all the tests.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns threw, so stopping is skipped instead of adding a
        // NullPointerException on top of the first error.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aPickedPlanTakesTheNewReserve() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        final TransferPlanDesk plans = standIns.getGateway().getRepo().getAgency().getTransfers();
        String today = StringUtils.formatDate(Calendar.getInstance());
        // Registered before the app is launched so the list the page asks for has exactly one row;
        // today is kept to compare with the plan's init date after the change.
        plans.register(account, "2", "222222", "2500", today, "29991231");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-transfer-modify");
        QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "10000002", "222222"), QuoteRepurchaseActivity.class);
        final BjhgAgencyPage page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-11-13"), BjhgAgencyPage.class);
        final ListView list = (ListView) page.findViewById(R.id.trade_list);
        ((RadioGroup) page.findViewById(R.id.trade_tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Polls for up to 15 s for exactly one row, the plan registered above; the screen text
        // goes into the failure message to show what was there instead.
        assertTrue("no plans; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }, 15000));

        // Picking row 0 should fill the form; the fund account text turning to 10000002 is taken
        // as the sign that the fill has finished.
        list.performItemClick(null, 0, 0);
        final TextView fundAccount = (TextView) page.findViewById(R.id.bjhg_agency_fund_account_tv);
        assertTrue("not filled; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "10000002".equals(fundAccount.getText().toString());
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.bjhg_agency_remainder_money_ed)).setText("3000");
        ((EditText) page.findViewById(R.id.bjhg_agency_bank_pas_ed)).setText("222222");
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        // The submit should show a confirm dialog titled 泉银通; when it is null the latest toast is
        // put in the message, since a refused form would show there.
        AlertDialog confirm = AgencyApplyTest.titled("泉银通");
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not modified; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The wait ends only on this exact success toast, with entrust number 5001.
                return ShadowToast.showedToast("委托成功，委托序号：5001");
            }
        }, 15000));
        // Index 0 is the only plan. The typed 3000 comes back with scale 2, and BigDecimal.equals
        // also compares scale, so it is checked against 3000.00.
        TransferPlanDesk.Plan plan = plans.getPlans("10000002").get(0);
        assertEquals(new BigDecimal("3000.00"), plan.getReserve());
        assertEquals(today, plan.initDate);
    }
}
