package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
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
 * The job "Set the cash treasure's reserve amount (资金保留额度)", 1-21-17-6: for an account signed up
 * for the cash treasure, FundsReservePositionSetActivity shows the agreement's reserve amount
 * (7470); a new amount, long term, is confirmed and sent (28503), the stand-in keeps it and the
 * screen reloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class FundsReserveTest {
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
    public void aNewReserveAmountIsKeptAndShown() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        otc.registerCash(standIns.getGateway().getBook().getAccount("10000001"), "000198", "2000", "0");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "cash-reserve");
        final FundsReservePositionSetActivity page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-17-6", "10000001", "111111"), FundsReservePositionSetActivity.class);
        final TextView reserve = (TextView) page.findViewById(R.id.tv_xyzjbled);
        assertTrue("no agreement; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "2000.00".equals(reserve.getText().toString());
            }
        }, 15000));
        assertTrue(((CheckBox) page.findViewById(R.id.cb_changqiyouxiao)).isChecked());

        ((TextView) page.findViewById(R.id.et_funds_reserve_position)).setText("3500");
        page.findViewById(R.id.btn_sheding).performClick();
        AlertDialog confirm = OtcSteps.latestAlert();
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast(), confirm);
        assertTrue(String.valueOf(shadowOf(confirm).getMessage()).contains("保留金额：3500"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not reloaded; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "3500.00".equals(reserve.getText().toString());
            }
        }, 15000));
        assertEquals(new BigDecimal("3500.00"), otc.getCashTreasure("10000001").getReserve());
        assertEquals("0", otc.getCashTreasure("10000001").getExpiryDate());

        // a dated reserve set back to long term is sent as long term, not with the old date
        ((CheckBox) page.findViewById(R.id.cb_changqiyouxiao)).setChecked(false);
        ((TextView) page.findViewById(R.id.et_qixian)).setText("20301231");
        submit(page, "3600");
        assertEquals("20301231", otc.getCashTreasure("10000001").getExpiryDate());
        ((CheckBox) page.findViewById(R.id.cb_changqiyouxiao)).setChecked(true);
        submit(page, "3700");
        assertEquals("0", otc.getCashTreasure("10000001").getExpiryDate());
    }

    private static void submit(final FundsReservePositionSetActivity page, final String amount) throws Exception {
        ((TextView) page.findViewById(R.id.et_funds_reserve_position)).setText(amount);
        page.findViewById(R.id.btn_sheding).performClick();
        OtcSteps.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not reloaded; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return (amount + ".00").equals(((TextView) page.findViewById(R.id.tv_xyzjbled)).getText().toString());
            }
        }, 15000));
    }
}
