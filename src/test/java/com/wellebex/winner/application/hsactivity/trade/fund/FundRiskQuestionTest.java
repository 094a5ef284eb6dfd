/*
 * Drives the fund risk questionnaire: trade login reaches the fund hub, and its 1-21-5-16 item
 * opens FundRiskQuestionActivity. The test waits until the screen has built one RadioGroup per
 * question. It answers the first two with their fourth option, presses the submit button and
 * expects a toast naming question 3. It then answers the third the same way, submits again, reads
 * the result dialog, and checks the level the fund desk now holds for the account.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
 * The job "Fund risk questionnaire", 1-21-5-16 of the fund hub: the questions come from the
 * stand-in (28308), an unanswered question stops the submit, and the answers (28307) give the
 * account its new risk level on the counter, which the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FundRiskQuestionTest {
    /**
     * Shared by the class; set in startStandIns, stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startup failed, so teardown does not mask that error.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theAnswersSetTheRiskLevel() throws Exception {
        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-risk-question");
        FundTradeActivity hub = FundSteps.openAfterLogin(main, "1-21-5", "10000001", "111111", FundTradeActivity.class);
        final FundRiskQuestionActivity page = FundSteps.start(TradeSteps.openMenuItem(hub, "1-21-5-16"),
                FundRiskQuestionActivity.class);
        assertTrue("no questions; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // radioGroups fills as the questions arrive; three groups means the whole
                // questionnaire is built.
                return page.radioGroups.size() == 3;
            }
        }, 10000));
        // The submit button is taken as the last child of the question layout, so it is found only
        // after all questions have been added.
        Button ok = lastButton((ViewGroup) page.findViewById(com.wellebex.stockwinner.ajzq.R.id.fund_risk_question_linear));

        // the first two answered, the third not: the screen names the question left out
        for (int i = 0; i < 2; i++) {
            ((RadioButton) page.radioGroups.get(i).getChildAt(3)).setChecked(true);
        }
        // The third group still has nothing checked, so the submit must stop on the screen.
        ok.performClick();
        // The toast names the first unanswered question by its 1-based number.
        assertEquals("第3题没有选择", ShadowToast.getTextOfLatestToast());

        RadioGroup last = page.radioGroups.get(2);
        ((RadioButton) last.getChildAt(3)).setChecked(true);
        // Every group now has a checked option, so this submit goes to the counter.
        ok.performClick();
        AlertDialog result = FundSteps.alertShowing("您的风险等级为", 10000);
        assertNotNull("no result; screen:\n" + StartApp.screenText(page), result);
        assertEquals("您的风险等级为激进型", FundSteps.message(result));
        // The desk's stored level must match the type the dialog reports.
        assertEquals(5, standIns.getGateway().getFunds().getRiskLevel("10000001"));
    }

    private static Button lastButton(ViewGroup group) {
        // getChildAt returns null for an empty group, and the cast then yields null; any
        // non-Button last child makes the cast throw ClassCastException.
        View last = group.getChildAt(group.getChildCount() - 1);
        return (Button) last;
    }
}
