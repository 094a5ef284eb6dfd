/*
 * Seeds one registration with a reserve of 5000, then opens the registration page from the quote
 * repurchase menu and switches to the modify tab. It picks the listed row and submits twice. The
 * first submit, with an empty reserve, must be stopped by a toast and produce no confirm dialog.
 * The second, with 8000 typed, goes through the confirm dialog. Finally the desk's kept
 * registration is read for its new reserve and its status.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.stubs.AgencyDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The modify tab of the agency registration page 1-21-11-12: the page lists the account's
 * registrations (226); a picked one fills the form, the screen refuses it without a reserve, and
 * the typed reserve, once confirmed, is kept by the stand-in (256) with the registration's trigger
 * state.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyModifyTest {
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
    public void aPickedRegistrationTakesTheNewReserve() throws Exception {
        final AgencyDesk desk = standIns.getGateway().getRepo().getAgency();
        // The seeded reserve is 5000, so a kept reserve of 8000.00 later can only come from the
        // modify.
        desk.register(standIns.getGateway().getBook().getAccount("10000002"), "205007", "5000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-modify");
        QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "10000002", "222222"), QuoteRepurchaseActivity.class);
        final BjhgAgencyPage page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-11-12"), BjhgAgencyPage.class);
        ((RadioGroup) page.findViewById(R.id.trade_tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        final ListView list = (ListView) page.findViewById(R.id.trade_list);
        assertTrue("no registrations; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        }, 15000));

        list.performItemClick(null, 0, 0);
        final TextView name = (TextView) page.findViewById(R.id.bjhg_agency_code_name_tv);
        assertTrue("not filled; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "报价回购7天".equals(name.getText().toString());
            }
        }, 15000));
        // the screen refuses an empty reserve before anything is sent
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        // Matches the exact toast text. The null confirm on the next line shows the refusal
        // happened before the confirm step.
        assertTrue(ShadowToast.showedToast("预留金额不能为空!"));
        assertNull(AgencyApplyTest.titled("泉购通"));
        ((EditText) page.findViewById(R.id.bjhg_agency_remainder_money_ed)).setText("8000");
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = AgencyApplyTest.titled("泉购通");
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not modified; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("委托成功，委托序号：9002");
            }
        }, 15000));
        // BigDecimal.equals also compares scale, so the typed "8000" must be kept as 8000.00 with
        // two decimals; a kept value of 8000 would fail.
        assertEquals(new BigDecimal("8000.00"), desk.getRegistrations("10000002").get(0).getReserve());
        // A status other than "0" after the modify fails this check, so the modify must leave the
        // kept status at "0".
        assertEquals("0", desk.getRegistrations("10000002").get(0).getStatus());
    }
}
