/*
 * Seeds the desk directly with two applications, one that the desk turns into a contract and one
 * still waiting, then visits the four agreed refinancing query pages. On each page it waits for
 * the rows that should be there. The first page is reached by logging in; the others are routed
 * from the main activity, each opened after a short idle and found as the next activity started.
 * The history pages need their end date moved to today before they show today's records. shows
 * joins the screen text with the row text and waits until every expected fragment appears.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;

import com.wellebex.stubs.ConventionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.helper.ActivityNavigator;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The agreed refinancing queries (1-21-22-2-3 applications 9018, 1-21-22-2-8 contracts 9019,
 * 1-21-22-2-9 applications by date 9090, 1-21-22-2-10 contracts by date 9091): a T+0 financing application
 * that became a contract and a T+1 borrowing application still waiting are listed where they belong.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionQueriesTest {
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
    public void applicationsAndContractsAreListed() throws Exception {
        ConventionDesk desk = standIns.getGateway().getConvention();
        // Made through the desk rather than the screen, so the queries have known data;
        // getContract on it must return a contract for the test to go on.
        ConventionDesk.Application financed = desk.apply("10000001", "0", "0", "7", null, "30000");
        // The waiting one carries code 600000 and 400 shares; the entrust page must list these
        // with term 14 and the status 已报, meaning reported.
        ConventionDesk.Application waiting = desk.apply("10000001", "1", "1", "14", "600000", "400");
        // Contracts are listed by the contract's own id, not by the application id.
        String contract = String.valueOf(financed.getContract().id);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-queries-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-2-3", "10000001", "111111");
        // Each fragment holds several fields separated by single spaces, so it matches only if the
        // joined text shows those fields next to each other, in this order.
        shows(TradeSteps.start(next, ConventionEntrustActivity.class), financed.id + " 约定融资", waiting.id + " 约定融券 浦发银行 400 14 已报");
        // 30000 and 7 are the contract's amount and term as applied above; 1.60 is the rate the
        // page must show beside them.
        shows(open(main, "1-21-22-2-8", ConventionContractActivity.class), contract + " 约定融资", "30000 7 1.60");
        // For the waiting application only its id is required, whatever its row shows beside it.
        shows(throughToday(open(main, "1-21-22-2-9", ConventionHisEntrustActivity.class)), financed.id + " 约定融资", String.valueOf(waiting.id));
        shows(throughToday(open(main, "1-21-22-2-10", ConventionHisContractActivity.class)), contract + " 约定融资");
    }

    /** The history pages end their range yesterday; the range is moved to end today and searched again. */
    private static Activity throughToday(Activity history) {
        ((EditText) history.findViewById(R.id.enddateET)).setText(new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // Clicking search makes the page query again with the new end date, which is today as
        // yyyyMMdd in the default time zone.
        history.findViewById(R.id.search_btn).performClick();
        return history;
    }

    /**
     * Routes by id and returns the next activity main starts, cast to the expected page type.
     */
    private static <T extends Activity> T open(HsMainActivity main, String id, Class<T> type) throws Exception {
        // Idles first so that queued work from the page before runs ahead of the next route.
        StartApp.idleFor(600);
        ActivityNavigator.routeActivity(main, id, new Intent());
        return TradeSteps.start(TradeSteps.nextStarted(main, 5000), type);
    }

    /**
     * Takes a varargs list of fragments that must all appear; the failure message prints them
     * together with the screen and row text.
     */
    private static void shows(final Activity screen, final String... texts) throws InterruptedException {
        assertTrue(screen.getClass().getSimpleName() + " lacks " + Arrays.toString(texts) + "; screen:\n" + StartApp.screenText(screen)
                + CreditQueriesTest.rowsText(screen), StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        // Rebuilt on every check, since the page fills in its rows asynchronously.
                        String shown = StartApp.screenText(screen) + CreditQueriesTest.rowsText(screen);
                        for (String t : texts) {
                            // Any missing fragment makes the check false, so idleUntil keeps
                            // waiting.
                            if (!shown.contains(t)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }, 15000));
    }
}
