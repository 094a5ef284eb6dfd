/*
 * Logs account 10000002 in to the quote repurchase menu and opens the registration page only after
 * the menu lets it through. It then types a product code and waits for the name. Next it types a
 * reserve, confirms, ticks the agreement and confirms again. The success text with serial 9001 is
 * awaited on screen, and then the desk must hold exactly one registration with the typed code and
 * reserve. Dialogs are found by title through AgencyApplyTest.titled and by the qly_check view, so
 * both the title and that view id are part of what the test relies on.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stubs.AgencyDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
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
 * The job "SH quote repurchase agency registration (泉购通)", 1-21-11-12 from the quote repurchase
 * menu 1-21-11: the menu checks the SH account's quote repurchase right (407, right k) and the
 * agency right in the client info (415, account data O), then opens the page; a typed product code
 * (7700) fills its name, and the registration, once its agreement is ticked, is kept by the
 * stand-in (255) with the typed reserve.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyRegisterTest {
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
    public void aRegistrationKeepsTheReserve() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-register");
        QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "10000002", "222222"), QuoteRepurchaseActivity.class);
        // AgencyRightCheckTest shows that openMenuItem gives null when the menu refuses. A
        // non-null Intent here therefore means both right checks passed for this account.
        android.content.Intent toPage = TradeSteps.openMenuItem(menu, "1-21-11-12");
        assertNotNull("DEBUG toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(menu), toPage);
        final BjhgAgencyPage page = TradeSteps.start(toPage, BjhgAgencyPage.class);

        ((EditText) page.findViewById(R.id.trade_code)).setText("205007");
        final TextView name = (TextView) page.findViewById(R.id.bjhg_agency_code_name_tv);
        assertTrue("no product name; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "报价回购7天".equals(name.getText().toString());
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.bjhg_agency_remainder_money_ed)).setText("5000");
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = AgencyApplyTest.titled("泉购通");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming does not send the registration yet. It brings up the agreement dialog, so the
        // looper is idled before searching for it.
        ShadowLooper.idleMainLooper();
        AlertDialog agreement = null;
        // Picks out the agreement by its qly_check checkbox rather than by title. If several
        // showing alerts have that view, the last one found wins.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && d.findViewById(R.id.qly_check) != null) {
                agreement = (AlertDialog) d;
            }
        }
        assertNotNull("no agreement; screen:\n" + StartApp.screenText(page), agreement);
        ((CheckBox) agreement.findViewById(R.id.qly_check)).setChecked(true);
        agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("委托成功，委托序号：9001");
            }
        }, 15000));
        List<AgencyDesk.Registration> kept = standIns.getGateway().getRepo().getAgency().getRegistrations("10000002");
        // Exactly one kept registration shows the flow sent the registration once, not twice.
        assertEquals(1, kept.size());
        assertEquals("205007", kept.get(0).product.security.code);
        assertEquals(new BigDecimal("5000.00"), kept.get(0).getReserve());
    }
}
