/*
 * Sets the reserved cash amount on the contract screen and reads it back. After login through the
 * fund hub, the test enters 1500 and taps OK. It passes only when the success toast has shown and
 * the page's current-amount field reads 1500.00, both within one polling limit.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The job "reserve cash setting (预留现金设置)" (1-21-5, 1-21-15-5): the amount entered is set on the
 * counter (28503), and the screen reads the counter's reserved amount back (28504).
 */
@RunWith(RobolectricTestRunner.class)
public class FundEtcContractReserveCashTest {
    /**
     * Shared by the class and stopped once after it.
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
    public void theReserveIsSetAndReadBack() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-econtract-reserve");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundEtcContractReserveCashActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-15-5"),
                FundEtcContractReserveCashActivity.class);
        // Gives the screen's start-up work time to run before the amount is typed.
        StartApp.idleFor(2000);
        ((EditText) page.findViewById(R.id.modify_edit)).setText("1500");
        page.findViewById(R.id.ok_btn).performClick();
        // Both conditions are polled together because the read-back arrives after the toast. The
        // typed 1500 is expected back with two decimals, as 1500.00.
        assertTrue("not set; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("预留资金设置成功！") && "1500.00".equals(page.currentMoneyEdit.getText().toString());
            }
        }, 15000));
    }
}
