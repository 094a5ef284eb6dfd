package com.wellebex.winner.application.hsactivity.trade.adequacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.AccountDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.base.AppropriatenessMatchActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The suitability jobs (1-21-4-27): the menu lists the risk-level query and the risk test; the
 * query shows the level and the test's expiry the counter keeps; the questionnaire comes from the
 * counter, is refused while a question is unanswered, and once answered the counter scores it,
 * sets the account's risk level and the app opens the assessment notice, whose signing the counter
 * records.
 */
@RunWith(RobolectricTestRunner.class)
public class SuitabilityTest {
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
    public void theRiskTestSetsTheLevelTheQueryShowsAndTheNoticeIsSigned() throws Exception {
        // Kept so the suitability record the counter stores for the account can be read back
        // before and after the UI steps.
        AccountDesk desk = standIns.getGateway().getAccounts();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "suitability-test");
        STAdequacyActivity menu = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-4-27", "10000002", "222222"), STAdequacyActivity.class);

        // 查询风险承受能力等级: the level the counter keeps (谨慎型) and the test's expiry
        final STAdequacyQuery query = TradeSteps.start(tap(menu, "查询风险承受能力等级"), STAdequacyQuery.class);
        // The level arrives asynchronously, so the check is polled for up to 20 seconds. On
        // timeout the failure message carries the screen text.
        assertTrue("no level; screen:\n" + StartApp.screenText(query), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "谨慎型".equals(query.riskLevelView.getText().toString());
            }
        }, 20000));
        String endDate = desk.getSuitability("10000002").endDate;
        // The counter keeps the end date as eight yyyyMMdd digits, while the screen shows it
        // dotted. The date is therefore cut after its fourth and sixth characters and joined with
        // dots before the contains check.
        assertTrue(query.endDateView.getText().toString(), query.endDateView.getText().toString()
                .contains(endDate.substring(0, 4) + "." + endDate.substring(4, 6) + "." + endDate.substring(6)));

        // 风险承受能力评测: the counter's questions, one radio group each
        StartApp.idleFor(600);
        final STAdequacyQuestionnaire test = TradeSteps.start(tap(menu, "风险承受能力评测"), STAdequacyQuestionnaire.class);
        assertTrue("no questions; screen:\n" + StartApp.screenText(test), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The form is complete once three radio groups exist, one for each counter
                // question.
                return test.radioGroups.size() == 3;
            }
        }, 20000));
        ViewGroup questions = (ViewGroup) test.findViewById(R.id.ade_question_lin);
        // Takes the confirm button as the last child of the question container. The assert below
        // guards that layout assumption.
        View confirm = questions.getChildAt(questions.getChildCount() - 1);
        assertEquals("确定", ((TextView) confirm).getText().toString());

        // an unanswered question: refused on the form, nothing sent
        test.radioGroups.get(0).check(3);
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("第2题没有选择", ShadowToast.getTextOfLatestToast());

        // every question answered with its last option: 12 points, 激进型
        for (RadioGroup group : test.radioGroups) {
            group.check(3);
        }
        confirm.performClick();
        // The notice is started only after the counter returns the score, hence the 20-second wait
        // for the next intent.
        Intent toNotice = TradeSteps.nextStarted(test, 20000);
        AppropriatenessMatchActivity notice = TradeSteps.start(toNotice, AppropriatenessMatchActivity.class);
        assertEquals("12", toNotice.getStringExtra("total"));
        assertEquals("激进型", toNotice.getStringExtra("riskLevelName"));
        assertEquals(12, desk.getSuitability("10000002").score);
        assertEquals(5, standIns.getGateway().getFunds().getRiskLevel("10000002"));
        assertEquals("激进型", AppContext.getInstance().getQuoteStore().getCurrentSession().getCorpRiskLevelName());
        assertEquals("投资者风险承受能力评估结果告知函", ((TextView) notice.findViewById(R.id.title)).getText().toString());

        // signing the notice: the counter records it and the notice closes
        notice.findViewById(R.id.sign_btn).performClick();
        // Signing is asynchronous. The notice finishing is the signal that the counter accepted
        // the signature.
        assertTrue("the notice was not signed; screen:\n" + StartApp.screenText(notice), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return notice.isFinishing();
            }
        }, 20000));
        // Exactly one signed entry is expected, so a duplicated sign request would fail here.
        assertEquals(1, desk.getSuitability("10000002").signed.size());
        assertTrue(desk.getSuitability("10000002").signed.get(0).startsWith("投资者风险承受能力评估结果告知函"));
    }

    /** Taps the menu row with the caption; returns the screen it opens. */
    private static Intent tap(Activity menu, String caption) throws Exception {
        // Searches the whole decor view, so the test does not depend on the menu list's id.
        ListView list = findList(menu.getWindow().getDecorView());
        assertNotNull("no menu list", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row matches if its string form contains the caption, or if its item has exactly
            // that caption. The second check casts the item, so it assumes the adapter holds
            // TradeMenuItem objects.
            if (String.valueOf(list.getAdapter().getItem(i)).contains(caption)
                    || caption.equals(((com.wellebex.winner.tradeaccount.TradeMenuItem) list.getAdapter().getItem(i)).caption)) {
                // No row view is passed, and the position doubles as the item id.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                // Waits up to 5 seconds for the activity that the click starts.
                return TradeSteps.nextStarted(menu, 5000);
            }
        }
        // Reached only when no row matches, so the failure names the missing caption.
        throw new AssertionError("no row " + caption);
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none. The caller asserts that the result is not null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
