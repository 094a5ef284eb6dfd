/*
 * Signs the fund e-sign agreement from the fund hub and checks both the screen and the gateway.
 * The account starts unsigned, and the sign button stays disabled until the agreement box is
 * ticked. Signing must bring up a success alert, switch the status text, and leave the client's
 * rights on the gateway containing "e".
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Fund e-sign agreement", 1-21-15-8 from the fund hub: an account without the agreement's
 * right sees it unsigned; once the user ticks the agreement and signs, the right (207) is added to
 * the account on the stand-in and the screen shows it signed.
 */
@RunWith(RobolectricTestRunner.class)
public class FundEtcContractAgreementSignTest {
    /**
     * Started once for the class; the final check reads client rights from its gateway.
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
    public void theAgreementIsSigned() throws Exception {
        // The login goes through the hub's own menu code, and the agreement page is then opened as
        // a menu item of that hub.
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-esign-agreement");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundEtcContractAgreementSignActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-15-8"),
                FundEtcContractAgreementSignActivity.class);
        final TextView status = (TextView) page.findViewById(R.id.agreement_status);
        Button sign = (Button) page.findViewById(R.id.agreement_submit);
        // The status text is read synchronously right after start, so the unsigned state must
        // already be set when the page is first created.
        assertEquals("未签署", status.getText().toString());
        assertFalse("signing before the agreement is ticked", sign.isEnabled());
        ((CheckBox) page.findViewById(R.id.agreement_check)).setChecked(true);
        // Ticking the box alone must enable the button, with no looper run in between.
        assertTrue(sign.isEnabled());
        sign.performClick();
        assertNotNull("no answer; screen:\n" + StartApp.screenText(page), FundSteps.alertShowing("签署成功", 10000));
        // The same TextView reference is read again, so the page must update it in place rather
        // than replace it.
        assertEquals("已签署", status.getText().toString());
        assertTrue(standIns.getGateway().getFunds().getClientRights("10000001").contains("e"));
    }
}
