/*
 * Changes a held fund's dividend method to reinvestment and checks the change on the gateway. The
 * holding starts with method "1". After login straight to the dividend screen, the test types the
 * fund code and waits for the fund name to be filled in. It then picks reinvestment, confirms the
 * dialog showing the chosen method, and waits for the success alert. The holding's method must
 * then read "0".
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Set dividend method" (1-21-5-4): after the trade login, a held fund's code brings its
 * name from the counter; choosing reinvestment and confirming sets the holding's dividend method
 * on the stand-in counter.
 */
@RunWith(RobolectricTestRunner.class)
public class FundFenhongTest {
    /**
     * Started once for the class; the holding's dividend method is read from its gateway before
     * and after.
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
    public void reinvestmentIsSetOnTheHolding() throws Exception {
        // Precondition: the holding must not already use the method the test sets, or the final
        // check would prove nothing.
        assertEquals("1", standIns.getGateway().getFunds().getShare("10000001", "000011").getDividendMethod());
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-fenhong");
        final FundFenhongActivity page = FundSteps.openAfterLogin(main, "1-21-5-4", "10000001", "111111",
                FundFenhongActivity.class);
        ((EditText) page.findViewById(R.id.fund_code)).setText("000011");
        final TextView name = (TextView) page.findViewById(R.id.fund_name);
        assertTrue("no fund name; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Any non-empty name counts as resolved; the exact name is not checked.
                return name.getText().length() > 0;
            }
        }, 10000));
        ((RadioButton) page.findViewById(R.id.fenhong_touzi_rb)).setChecked(true);
        page.findViewById(R.id.fund_ok_button).performClick();
        // The confirmation is matched by text that includes the chosen method, so picking the
        // wrong radio button would leave no dialog to find.
        AlertDialog confirm = FundSteps.alertShowing("分红方式：在投资", 5000);
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull("no answer; screen:\n" + StartApp.screenText(page), FundSteps.alertShowing("基金分红设置成功！", 15000));
        // The reinvestment choice is stored on the holding as "0", replacing the starting "1".
        assertEquals("0", standIns.getGateway().getFunds().getShare("10000001", "000011").getDividendMethod());
    }
}
