/*
 * Runs the agreed securities borrowing screen. It reads how many shares of code 600000 the pool
 * can lend, logs straight into the job, types the code and waits for the name, that lendable
 * amount and a rate to appear. It then applies for 1000 shares through the confirm dialog. The
 * desk must afterwards hold exactly one application for that code with a 1000 contract, and the
 * pool's lendable amount must have dropped by 1000.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.ConventionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import java.math.BigDecimal;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Agreed securities borrowing" (1-21-22-2-2): a code brings its name, the rate of the chosen
 * term (9003) and the shares the pool can still lend (9010); a T+0 application (9014) becomes a
 * contract at once and takes the shares from the pool.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionLendingTest {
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
    public void aT0ApplicationBecomesAContractAndTakesSharesFromThePool() throws Exception {
        final ConventionDesk desk = standIns.getGateway().getConvention();
        // A long, so the screen must show it as its plain decimal string; it is final so the check
        // can read it.
        final long enableBefore = desk.getEnableAmount("600000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-rq-test");
        // Logs in straight to the job's own id, so no menu step is needed here.
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-2-2", "10000001", "111111");
        final ConventionRqActivity screen = TradeSteps.start(next, ConventionRqActivity.class);
        ((EditText) screen.findViewById(R.id.trade_code)).setText("600000");
        // All three fields are filled by the lookup that typing the code starts, so they are
        // awaited together; contentEquals compares each shown CharSequence without converting it
        // first.
        assertTrue("the name, lendable amount and rate were not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".contentEquals(((TextView) screen.findViewById(R.id.trade_name)).getText())
                        && String.valueOf(enableBefore).contentEquals(((TextView) screen.findViewById(R.id.trade_enable_amount)).getText())
                        && "1.50".contentEquals(((TextView) screen.findViewById(R.id.trade_rate)).getText());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.trade_amount)).setText("1000");
        // Settles the amount's text change before the dialog baseline is taken.
        ShadowLooper.idleMainLooper();
        // Baseline dialog, compared by identity below so that an older dialog does not pass for
        // the confirm.
        final AlertDialog before = MarginMainTest.latestAlert();
        screen.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm != null && confirm != before);
        // The result comes back asynchronously, so the success prefix is awaited rather than
        // checked at once.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no application result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(screen).contains("委托成功，申请编号：");
            }
        }, 15000));

        List<ConventionDesk.Application> applications = desk.getApplications();
        // The class runs only this test against its desk, so one application is all there can be.
        assertEquals(1, applications.size());
        ConventionDesk.Application applied = applications.get(0);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托成功，申请编号：" + applied.id));
        // The test never sets a term, so "3" comes from the screen itself.
        assertEquals("3", applied.term);
        assertEquals("已成交", applied.getStatus());
        assertEquals("600000", applied.security.code);
        assertEquals(new BigDecimal("1000"), applied.getContract().getOpen());
        // Long arithmetic, with no scale issue as with BigDecimal; for example, 50000 lendable
        // before leaves 49000 after.
        assertEquals(enableBefore - 1000, desk.getEnableAmount("600000"));
    }
}
