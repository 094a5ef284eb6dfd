/*
 * Types product 900002 on job 1-21-21-1-3 with an amount of 100000 and presses submit, then waits
 * for whatever alert appears and checks that it is the risk warning. Declining with the negative
 * button must close the warning without a follow-up dialog, and the OtcDesk must hold no order for
 * account 10000001. The submit is done by hand instead of through OtcSteps.submit, so nothing
 * answers a confirm step on the test's behalf.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The rule the product subscription rests on: a product whose risk level is above the account's
 * assessed level (the login's corp_risk_level) brings the signer's 风险提示 before any order; when
 * the user declines, nothing reaches the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesRiskWarningTest {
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
    public void aRiskierProductIsWarnedAndADeclineSendsNothing() throws Exception {
        WinnerTradeEntrustPage page = OtcSteps.openEntrustPage(standIns, "otc-risk-warning", "1-21-21-1-3");
        OtcSteps.typeCode(page, "900002", "成长精选集合");
        page.getEditText(FieldName.amount).setText("100000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // A one-slot array lets the anonymous Check pass the dialog it found back out. idleUntil's
        // own result is ignored, and the assertNotNull below reports a miss together with the
        // latest toast.
        final AlertDialog[] warning = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                warning[0] = OtcSteps.latestAlert();
                return warning[0] != null;
            }
        }, 15000);
        assertNotNull("no warning; toast " + ShadowToast.getTextOfLatestToast(), warning[0]);
        String message = String.valueOf(shadowOf(warning[0]).getMessage());
        // The message text proves that this alert is the risk-level comparison and not an ordinary
        // order confirmation.
        assertTrue(message, message.contains("产品风险等级大于账户风险等级"));

        warning[0].getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(warning[0].isShowing());
        // No other alert may follow the decline. A dialog opening here would mean the order flow
        // carried on.
        assertEquals(null, OtcSteps.latestAlert());
        // The counter itself is checked, so the decline is shown to stop the request, not merely
        // hide the dialog.
        assertTrue(standIns.getGateway().getOtc().getOrders("10000001").isEmpty());
    }
}
