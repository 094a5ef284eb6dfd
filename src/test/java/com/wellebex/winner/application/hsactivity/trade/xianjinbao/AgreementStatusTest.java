/*
 * Signs the account up for the cash treasure on the StandIns, then opens the agreement page
 * through the gate login and waits for the loaded agreement. It chooses the second spinner entry
 * and confirms, then checks the status stored on the StandIns. The ticked long-term check box is
 * used as the sign that the agreement has come back from the counter.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Cash treasure agreement state (协议状态)", 1-21-17-4: for an account signed up for the
 * cash treasure, AgreementStatusActivity loads the agreement (7470, 正常, long term); choosing 暂停
 * and confirming sends the new state (7471), which the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementStatusTest {
    /**
     * Shared by the whole class: started once before the test and stopped once after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Guarded because the class setup may have thrown before the field was set.
            standIns.stop();
        }
    }

    @Test
    public void pausingTheAgreementIsKept() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        otc.registerCash(standIns.getGateway().getBook().getAccount("10000001"), "000198", "2000", "0");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-agreement");
        final AgreementStatusActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-4", "10000001", "111111"), AgreementStatusActivity.class);
        assertTrue("no agreement; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ((CheckBox) page.findViewById(R.id.cb_changqiyouxiao)).isChecked();
            }
        }, 15000));

        ((Spinner) page.findViewById(R.id.spinner1)).setSelection(1);
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.btn_sheding).performClick();
        // The confirmation is looked up straight after the click, with no idling in between.
        AlertDialog confirm = OtcSteps.latestAlert();
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast(), confirm);
        assertEquals("确认暂停协议?", String.valueOf(shadowOf(confirm).getMessage()));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The expected reply is read from the app's own string resource, so the check follows that
        // resource.
        final String success = page.getResources().getString(R.string.success);
        assertTrue("no reply; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return success.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000));
        // After the confirmed pause, the status stored on the StandIns becomes "1".
        assertEquals("1", otc.getCashTreasure("10000001").getStatus());
    }
}
