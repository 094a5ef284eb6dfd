/*
 * Creates an 8000 contract on the convention desk, picks it on the extension screen, submits, and
 * waits until the desk counts one extension. The end date read before submitting is then moved on
 * 14 days with Calendar. The result is compared, in yyyyMMdd form, with the contract's new end
 * date.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.ConventionDesk;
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
 * The job "Extend an agreed contract" (1-21-22-2-5): picking a contract of the list (9019) fills its
 * number and balance; the extension (9015) moves its end date on by its term.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionExtensionTest {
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
    public void anExtensionMovesTheEndDateOnByTheTerm() throws Exception {
        final ConventionDesk.Contract contract = standIns.getGateway().getConvention().apply("10000001", "0", "0", "14", null, "8000").getContract();
        // The end date is read before the screen opens, so the expected date is built from the
        // value before the extension.
        String endBefore = contract.getEndDate();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-refer-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-2-5", "10000001", "111111");
        ConventionReferActivity screen = TradeSteps.start(next, ConventionReferActivity.class);
        ConventionSteps.pickOnlyContract(screen, String.valueOf(contract.id));
        assertEquals(String.valueOf(contract.id), ((TextView) screen.findViewById(R.id.trade_code)).getText().toString());
        // Once picked, the contract's balance field must show its 8000.
        assertEquals("8000", ((TextView) screen.findViewById(R.id.trade_amount)).getText().toString());
        ConventionSteps.submit(screen, new StartApp.Check() {
            @Override
            public boolean done() {
                // The wait is for the desk to count one extension, so the end date is read only
                // after the change.
                return contract.getExtensions() == 1;
            }
        });
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(new java.text.SimpleDateFormat("yyyyMMdd").parse(endBefore));
        // Calendar.add carries over month and year ends, so the expected date is right even when
        // the 14 days cross into the next month.
        c.add(java.util.Calendar.DAY_OF_MONTH, 14);
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").format(c.getTime()), contract.getEndDate());
    }
}
