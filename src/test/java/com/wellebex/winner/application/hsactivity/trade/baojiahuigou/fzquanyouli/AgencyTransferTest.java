/*
 * Registers a new agency transfer for account 10000002 through the quote repurchase menu, against
 * StandIns that the class shares. The steps run in a fixed order: wait for the bank spinner to
 * hold its one bank, type the reserve and bank password, submit, accept the confirm dialog titled
 * 泉银通, then tick the box in the agreement dialog and accept it. The flow counts as done once the
 * account data contains Q. After that, exactly one plan with bank number 2 and a reserve of
 * 3000.00 must be kept.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TransferPlanDesk;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SH quote repurchase agency transfer (泉银通)", 1-21-11-13 from the quote repurchase menu
 * 1-21-11: the menu checks the SH account's quote repurchase right and the agency right, then
 * opens the page, which lists the account's signed banks (452); a typed reserve and bank
 * password, once the agreement is ticked, register a bank-to-securities plan (9873) that the
 * stand-in keeps, and the page then opens the right Q (225).
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyTransferTest {
    /**
     * Shared by the whole class; started in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when the start failed, so the original error is not hidden by a
        // NullPointerException.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aRegistrationKeepsThePlan() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-transfer");
        QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "10000002", "222222"), QuoteRepurchaseActivity.class);
        android.content.Intent toPage = TradeSteps.openMenuItem(menu, "1-21-11-13");
        // A null intent means the menu did not open the item; the menu's screen text is printed to
        // show why.
        assertNotNull("screen:\n" + StartApp.screenText(menu), toPage);
        final BjhgAgencyPage page = TradeSteps.start(toPage, BjhgAgencyPage.class);

        final Spinner banks = (Spinner) page.findViewById(R.id.bjhg_agency_bank_account_sp);
        assertTrue("no banks; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Waits up to 15 s for the single signed bank, so the submit below goes out with a
                // bank selected.
                return banks.getAdapter() != null && banks.getAdapter().getCount() == 1;
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.bjhg_agency_remainder_money_ed)).setText("3000");
        ((EditText) page.findViewById(R.id.bjhg_agency_bank_pas_ed)).setText("222222");
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = AgencyApplyTest.titled("泉银通");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The agreement dialog is told apart from the other showing dialogs by its qly_check view;
        // when several match, the loop keeps the last one.
        AlertDialog agreement = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && d.findViewById(R.id.qly_check) != null) {
                agreement = (AlertDialog) d;
            }
        }
        assertNotNull("no agreement; screen:\n" + StartApp.screenText(page), agreement);
        ((CheckBox) agreement.findViewById(R.id.qly_check)).setChecked(true);
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n"
                + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Polled rather than checked once, because the answers arrive asynchronously; the
                // account data containing Q is the last step of the flow.
                return standIns.getGateway().getRepo().getAccountData("10000002").contains("Q");
            }
        }, 15000));
        List<TransferPlanDesk.Plan> kept = standIns.getGateway().getRepo().getAgency().getTransfers().getPlans("10000002");
        // Exactly one plan must be kept; a second plan would mean the registration went out twice.
        assertEquals(1, kept.size());
        assertEquals("2", kept.get(0).bankNo);
        // The typed 3000 is kept with scale 2; BigDecimal.equals compares scale as well as value.
        assertEquals(new BigDecimal("3000.00"), kept.get(0).getReserve());
    }
}
