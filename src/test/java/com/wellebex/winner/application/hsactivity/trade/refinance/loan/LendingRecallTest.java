/*
 * Seeds a matched 28-term lending of 200 shares of 600000 and logs in to the early recall job. It
 * types the code and confirms the recall. It then checks that the desk's own lending object now
 * carries today as its return date. The class starts the shared standIns once and stops it after
 * its single test. The same lending reference is read again after the recall, so the last
 * assertion sees what the app's request changed on the desk.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.RefinanceDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Early recall of lent securities" (1-21-22-1-2): the code brings the lending contract
 * (9056), and the recall (9053) sets the date by which the shares come back, today by default.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingRecallTest {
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
    public void recallingAContractSetsItsReturnDate() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RefinanceDesk refinance = standIns.getGateway().getRefinance();
        final RefinanceDesk.Lending lent = refinance.lend(account, "600000", "28", "200");
        // Only a matched lending becomes a contract, and the recall screen has to find one by
        // code.
        refinance.match(lent);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lending-recall-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-1-2", "10000001", "111111");
        final LoanAheadReturnActivity screen = TradeSteps.start(next, LoanAheadReturnActivity.class);
        // Today as eight digits (year, month, day) in the default time zone. The date field is
        // expected to show it before anything is typed.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertEquals(today, ((EditText) screen.findViewById(R.id.trade_date)).getText().toString());
        ((EditText) screen.findViewById(R.id.trade_code)).setText("600000");
        // Gives the code lookup time to bring the contract before the submit is pressed.
        StartApp.idleFor(1000);
        // latestAlert can return a dialog shown earlier, so it is read before the click. The
        // confirm must then be a different, newer object.
        final AlertDialog before = MarginMainTest.latestAlert();
        screen.findViewById(R.id.trade_submit).performClick();
        // Runs the tasks posted to the main looper, so the dialog opened by the click exists
        // before it is read.
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm != null && confirm != before);
        StartApp.idleFor(1000);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no recall result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(screen).contains("委托成功，委托编号：");
            }
        }, 15000));
        // The default date was not changed, so the desk's pre-end date must equal today's string.
        assertEquals(today, lent.getPreendDate());
    }
}
