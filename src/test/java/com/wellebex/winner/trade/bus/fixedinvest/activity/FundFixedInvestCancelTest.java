/*
 * Drives the cancellation of one plan end to end under Robolectric. A plan is first added to the
 * FixedInvestDesk held by the shared StandIns, then the app is launched and logged in to reach
 * FundFixedInvestActivity. The first plan row is clicked to start FundFixedInvestDetailActivity,
 * and its cancel button and confirmation are pressed. Each step waits with StartApp.idleUntil,
 * because the list, the detail and the result all arrive asynchronously. The last check polls the
 * seeded Plan object itself, so the test passes only when the desk has marked that same plan
 * cancelled.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.stubs.FixedInvestDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Cancel a fixed-investment plan": the plan the account holds is listed on 已定投产品 of
 * 1-21-54-1 (7431); its row opens the plan's detail 1-21-54-2, whose 取消 asks for a confirmation and
 * cancels the plan (7434) on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FundFixedInvestCancelTest {
    /**
     * One instance serves every test of the class: it is created before them and stopped after
     * them, and nothing here clears what a test adds to its desks.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // The field is null only when startStandIns threw, and JUnit still calls this method in
        // that case.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theChosenPlanIsCancelled() throws Exception {
        // The plan is kept so the final wait can poll its isCancelled flag. Its first argument is
        // the same string later passed to loginThroughGate, and that is why the list shows this
        // plan.
        final FixedInvestDesk.Plan plan = standIns.getGateway().getFunds().plans.addPlan("10000001", "110022", "300",
                "8", "20991231");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "fund-fixed-cancel");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-54-1", "10000001", "111111");
        // setup() takes the activity through create, start and resume. The idle that follows lets
        // posted work run before the list is looked up.
        FundFixedInvestActivity page = Robolectric.buildActivity(FundFixedInvestActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The rows live in the pull-to-refresh list inside fixedInvestPage's TitleListView, and
        // getRefreshableView returns the plain ListView beneath it.
        final ListView list = ((TitleListView) page.fixedInvestPage.findViewById(R.id.trade_titlelist)).getListView()
                .getRefreshableView();
        assertTrue("no plans; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Header views are counted in getCount, so a list holding only headers is not
                // loaded yet. For example, with one header a row exists once the count reaches 2.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
            }
        }, 15000));
        StringBuilder row = new StringBuilder();
        // The first data row sits right after the headers, so its adapter position equals the
        // header count.
        int first = list.getHeaderViewsCount();
        FundFixedInvestTest.texts(list.getAdapter().getView(first, null, list), row);
        assertTrue(row.toString(), row.toString().contains("易方达消费行业"));

        // the user taps the plan: its detail opens and, once loaded, its 取消 asks to confirm
        list.getAdapter().getView(first, null, list).findViewById(R.id.title_list_items).performClick();
        // The idle lets the start that the row click triggered be queued before nextStarted looks
        // for it.
        ShadowLooper.idleMainLooper();
        // nextStarted waits up to 5000 ms for the intent the list page started, and start then
        // builds the detail activity from that intent.
        Intent toDetail = TradeSteps.nextStarted(page, 5000);
        final FundFixedInvestDetailActivity detail = TradeSteps.start(toDetail, FundFixedInvestDetailActivity.class);
        assertTrue("no detail; screen:\n" + StartApp.screenText(detail), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Cancel is pressed only once both detailInfo and investInfo are set.
                return detail.detailInfo != null && detail.investInfo != null;
            }
        }, 10000));
        detail.findViewById(R.id.cancel_btn).performClick();
        // The confirmation is found by the text of its message rather than by being the latest
        // dialog, so a different alert showing at the same moment is never clicked.
        AlertDialog confirm = dialogSaying("将不再继续自动申购");
        // On failure, the message lists every dialog that is showing.
        assertNotNull(StartApp.showingDialogs().toString(), confirm);
        // The positive button sends the cancellation. Since that reaches the desk asynchronously,
        // the check below polls the plan instead of reading it once.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("plan not cancelled; screen:\n" + StartApp.screenText(detail), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return plan.isCancelled();
            }
        }, 10000));
        // A second alert reports the outcome. dialogSaying returns null when it does not appear
        // within its wait, and the assertion then fails.
        assertNotNull(dialogSaying("成功取消定投"));
    }

    /** The showing alert whose message holds the text, waited for; null if none. */
    private static AlertDialog dialogSaying(final String text) throws InterruptedException {
        // A one-element array lets the anonymous Check store the match, because a captured local
        // must be effectively final.
        final AlertDialog[] found = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Every showing AlertDialog is scanned and the last match wins. String.valueOf
                // turns a null message into the text "null", so contains never throws.
                for (Dialog d : StartApp.showingDialogs()) {
                    if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) {
                        found[0] = (AlertDialog) d;
                    }
                }
                return found[0] != null;
            }
        }, 10000);
        // The result of idleUntil is ignored here. On timeout the slot stays null, and the
        // callers' assertNotNull reports the failure.
        return found[0];
    }
}
