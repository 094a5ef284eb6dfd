/*
 * Drives the credit-change screen end to end against the stubbed gateway, then reads the
 * application back on the query screen. One StandIns, started before the class and stopped after
 * it, serves the whole test. The test first checks that an empty total is refused. It then types a
 * total, confirms the dialog and waits for the success text, and only after that routes to the
 * query page. The query page's rows are read with CreditQueriesTest.rowsText, since its list lays
 * out no rows here.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs "Credit change" (1-21-9-5-20) and "Credit limit application query" (1-21-9-5-21): after
 * the credit login the change screen applies for a new total limit, which the stand-in keeps
 * pending, and the query screen lists that application beside the present limit. An empty total is
 * refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditChangeTest {
    private static StandIns standIns;

    /**
     * Static, so the whole class shares one set of stubs, and the login and the application made
     * stay on them for the second screen.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when starting failed, so stopping is skipped then.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theAppliedLimitIsListedAsPending() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "credit-change-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-5-20", "10000001", "111111");
        final CreditChangeActivity change = TradeSteps.start(next, CreditChangeActivity.class);
        // an empty total is refused before anything is asked
        change.findViewById(R.id.ok_btn).performClick();
        // Runs the main-looper work the click queued, so the toast and any dialog exist before
        // they are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("总额度不能为空"));
        // No dialog may appear: the refusal comes before any confirm is offered.
        assertTrue(StartApp.showingDialogs().isEmpty());

        ((EditText) change.findViewById(R.id.new_all)).setText("300000");
        change.findViewById(R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = null;
        // Keeps the last dialog in the order showingDialogs gives; stays null when none shows,
        // which then fails the instanceof check below.
        for (Dialog d : StartApp.showingDialogs()) {
            confirm = d;
        }
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(change), confirm instanceof AlertDialog);
        // The confirm dialog's text must echo the typed total.
        assertTrue(StartApp.screenText(change), StartApp.screenText(change).contains("申请总额度：300000"));
        ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the success text shows or the 15000 limit runs out; done is false on
        // time-out.
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(change).contains("委托成功");
            }
        }, 15000);
        assertTrue("no result; screen:\n" + StartApp.screenText(change), done);

        StartApp.idleFor(600);
        Intent intent = new Intent();
        // Trade type 3 is the margin type the login used. The screen the route starts is taken
        // straight as the query page, with no second login step.
        intent.putExtra("tradeType", 3);
        ActivityNavigator.routeActivity(main, "1-21-9-5-21", intent);
        final CredirEDuQuery query = TradeSteps.start(TradeSteps.nextStarted(main, 5000), CredirEDuQuery.class);
        boolean listed = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = CreditQueriesTest.rowsText(query);
                // The applied 300000 must come back printed with two decimals, beside 200000.00
                // and the status 待审批. All three are searched in the joined text of every row, so
                // they may sit in any row.
                return rows.contains("300000.00") && rows.contains("200000.00") && rows.contains("待审批");
            }
        }, 15000);
        assertTrue("no application listed; screen:\n" + StartApp.screenText(query) + CreditQueriesTest.rowsText(query), listed);
    }
}
