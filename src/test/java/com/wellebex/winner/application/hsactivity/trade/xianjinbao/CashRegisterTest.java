/*
 * Starts with no agreement, waits until the product list has filled the fund name, types a reserve
 * of 2000, confirms, and waits for a result dialog that is distinct from the confirm. It then
 * reads the agreement back from OtcDesk to check the fund, the reserve and the state. The confirm
 * must be captured before its positive button is pressed so the later poll can skip it.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Sign up for the cash treasure (现金产品登记)", 1-21-17-7: through the login gate to
 * CashRegisterActivity; the money funds the counter sells fill the product list (7413), the
 * reserve amount typed is confirmed and sent (7475), and the stand-in keeps the account's
 * agreement with that fund, reserve amount and state.
 */
@RunWith(RobolectricTestRunner.class)
public class CashRegisterTest {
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
    public void signUpKeepsTheAgreementWithItsReserveAmount() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-register");
        final CashRegisterActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-7", "10000001", "111111"), CashRegisterActivity.class);
        final TextView name = (TextView) page.findViewById(R.id.cash_register_name);
        // The name field is filled only once the fund list has arrived, so the check waits on it
        // before any input is typed.
        assertTrue("no money fund; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "天弘余额宝".equals(name.getText().toString());
            }
        }, 15000));
        ((EditText) page.findViewById(R.id.cash_register_money)).setText("2000");
        page.findViewById(R.id.ok_btn).performClick();
        final AlertDialog confirm = OtcSteps.latestAlert();
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast(), confirm);
        // The confirm message echoes the typed reserve without added decimals.
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).contains("保留金额：2000"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element holder, so the anonymous Check can hand back the dialog it found.
        final AlertDialog[] done = new AlertDialog[1];
        assertTrue("no result; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                done[0] = OtcSteps.latestAlert();
                return done[0] != null && done[0] != confirm;
            }
        }, 15000));
        assertEquals("登记成功", String.valueOf(shadowOf(done[0]).getMessage()));

        OtcDesk.CashTreasure agreement = standIns.getGateway().getOtc().getCashTreasure("10000001");
        assertNotNull(agreement);
        assertEquals("000198", agreement.fund.code);
        // Stored with scale 2; BigDecimal.equals would reject 2000 or 2000.0.
        assertEquals(new BigDecimal("2000.00"), agreement.getReserve());
        // A fresh sign-up is kept with state "0".
        assertEquals("0", agreement.getStatus());
    }
}
