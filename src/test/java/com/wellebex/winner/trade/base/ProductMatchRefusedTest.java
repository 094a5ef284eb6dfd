/*
 * Drives the app from launch through a risk test answered entirely with first choices, and then
 * through a product purchase that the match check must refuse. StandIns, shared by the class,
 * records the resulting risk level, the match and any orders, so the test can check both what the
 * screen shows and what the counter side received. Every wait polls through StartApp.idleUntil
 * with a timeout, and each failure message includes the screen text.
 */
package com.wellebex.winner.trade.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.wellebex.stubs.MatchDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The match check's refusal: an account whose risk test puts it in the lowest category (保守型)
 * may not buy a product above its level; the counter's match (431) does not allow the trade, the
 * app shows the mismatch and offers only a new risk test, and no order is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductMatchRefusedTest {
    /**
     * Started once for the class and stopped afterwards, even when a test fails.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns threw.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theLowestCategoryIsRefusedAProductAboveItsLevel() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "product-match-refused");

        // the risk test with every first answer: 3 points, 保守型, the notice signed
        final STAdequacyQuestionnaire test = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-4-27-1", "10000002", "222222"),
                STAdequacyQuestionnaire.class);
        // The question list is complete when its last child is the submit Button; waiting only for
        // a first child could submit a partial list.
        final ViewGroup questions = (ViewGroup) test.findViewById(R.id.ade_question_lin);
        assertTrue("no questions; screen:\n" + StartApp.screenText(test), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return questions.getChildCount() > 0 && questions.getChildAt(questions.getChildCount() - 1) instanceof android.widget.Button;
            }
        }, 20000));
        for (int i = 0; i < questions.getChildCount(); i++) {
            // RadioGroup.check takes a view id, so this selects the answer whose id is 0 in every
            // group.
            if (questions.getChildAt(i) instanceof RadioGroup) {
                ((RadioGroup) questions.getChildAt(i)).check(0);
            }
        }
        // The last child is the submit button found by the wait above.
        questions.getChildAt(questions.getChildCount() - 1).performClick();
        final AppropriatenessMatchActivity notice = TradeSteps.start(TradeSteps.nextStarted(test, 20000), AppropriatenessMatchActivity.class);
        notice.findViewById(R.id.sign_btn).performClick();
        // Signing is taken as done once the notice activity finishes.
        assertTrue("the notice was not signed", StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return notice.isFinishing();
            }
        }, 20000));
        // The StandIns funds desk now holds risk level 1 for the account.
        assertEquals(1, standIns.getGateway().getFunds().getRiskLevel("10000002"));

        // 稳健收益1号 (谨慎型) is above 保守型: the match refuses it, only a new risk test is offered
        StartApp.idleFor(600);
        // Opens the product subscription function from the main screen; its screen is read from
        // the next started intent.
        ActivityNavigator.routeActivity(main, "1-21-21-1-3", null);
        WinnerTradeEntrustPage page = TradeSteps.start(TradeSteps.nextStarted(main, 5000), WinnerTradeEntrustPage.class);
        OtcSteps.typeCode(page, "900001", "稳健收益1号");
        page.getEditText(FieldName.amount).setText("50000");
        // Runs the text-change work before the submit button is clicked.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // A one-element array lets the anonymous Check hand the dialog it found back to the test.
        final AlertDialog[] refused = new AlertDialog[1];
        assertTrue("no refusal; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                refused[0] = OtcSteps.latestAlert();
                // Only a dialog with the mismatch title counts; any other alert keeps the loop
                // polling.
                return refused[0] != null && "适当性不匹配".equals(String.valueOf(shadowOf(refused[0]).getTitle()));
            }
        }, 15000));
        String message = String.valueOf(shadowOf(refused[0]).getMessage());
        assertTrue(message, message.contains("客户风险等级：保守型") && message.endsWith("请重新进行风险评测。"));
        MatchDesk.Match match = standIns.getGateway().getMatches().getMatches("10000002").get(0);
        // The match recorded for the account carries risk "0", the same value the mismatch case in
        // ProductMatchTest records.
        assertEquals("0", match.risk);

        // The positive button is the only way forward, and it starts the risk questionnaire again.
        refused[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent retest = TradeSteps.nextStarted(page, 5000);
        assertEquals(STAdequacyQuestionnaire.class.getName(), retest.getComponent().getClassName());
        // Refusal leaves no order at the counter, and the recorded match stays unsigned.
        assertTrue(standIns.getGateway().getOtc().getOrders("10000002").isEmpty());
        assertTrue(!match.isSigned());
    }
}
