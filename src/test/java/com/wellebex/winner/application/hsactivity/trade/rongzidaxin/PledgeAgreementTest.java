/*
 * Opens the agreement signing page from the pledge menu and tries the agree box before anything is
 * read. It then opens each reading page and the questionnaire in the table order, answers and
 * scores the questionnaire, and ticks and submits. Finally it checks the signing recorded on the
 * gateway's accounts. Order matters: the agree box is refused until both pages have been opened
 * and the questionnaire scored. Each child activity is finished before the next row is clicked, so
 * the page is the one that starts the next one. standIns is started once, after the spinner
 * property is set, and stopped after the test.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "sign the repurchase agreement" (新易融 1-21-33, item 报价回购协议签署 1-21-33-0, the
 * entrust page with RZDXAgreementSignBusiness): each agreement of the settings is read on the
 * agreement page (1-21-33-0-1), the risk questionnaire (1-21-33-0-0: 28339, answered and scored by
 * 28340) is taken, and only then the agree box stays checked; the confirmed signing asks for the
 * agreement's status by exchange (28390) and signs it for each shareholder account not yet signed
 * (28391), which the stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeAgreementTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Set before standIns starts and before any screen is created, so the spinners built later
        // read this Robolectric property.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theAgreementIsSignedAfterReadingAndTheRiskTest() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RZDXTradeMainActivity menu = PledgeSteps.menu(standIns, "pledge-agreement");
        final WinnerTradeEntrustPage page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-0"), WinnerTradeEntrustPage.class);
        TableLayout rows = (TableLayout) page.findViewById(R.id.agreement_tb);
        // Three rows: the two reading pages at indexes 0 and 1, and the questionnaire at index 2,
        // each opened by clicking the row's second child.
        assertEquals(3, rows.getChildCount());

        // the agree box refuses while an agreement is unread
        CheckBox agree = (CheckBox) page.findViewById(R.id.agreement_checkbox);
        // Setting the box programmatically goes through the page's check listener. While reading
        // is incomplete, the listener shows the unread toast and unticks the box.
        agree.setChecked(true);
        assertEquals("质押借款业务协议未阅读", ShadowToast.getTextOfLatestToast());
        assertTrue(!agree.isChecked());

        String[] pages = { "xyr_agreement.html", "xyr_risk.html" };
        for (int i = 0; i < pages.length; i++) {
            StartApp.idleFor(600);
            ((TableRow) rows.getChildAt(i)).getChildAt(1).performClick();
            TradeHtmlActivity text = TradeSteps.start(TradeSteps.nextStarted(page, 5000), TradeHtmlActivity.class);
            String url = shadowOf((WebView) text.findViewById(R.id.help_contents)).getLastLoadedUrl();
            // Only the end of the URL is checked: /web/ plus the page's file name, so the base
            // part may differ.
            assertTrue(url, url.endsWith("/web/" + pages[i]));
            // Finishing returns to the agreement page, which must start the next child so that
            // nextStarted(page, 5000) finds it.
            text.finish();
        }

        ((TableRow) rows.getChildAt(2)).getChildAt(1).performClick();
        final RZDXQuestionnaireActivity test = TradeSteps.start(TradeSteps.nextStarted(page, 5000), RZDXQuestionnaireActivity.class);
        assertTrue("no questions; screen:\n" + StartApp.screenText(test), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // radioGroups stays empty until the questions from the questionnaire request are
                // built, so the answers are set only after this wait.
                return test.radioGroups.size() > 0;
            }
        }, 15000));
        // the second option of each question
        for (ViewGroup group : test.radioGroups) {
            ((RadioButton) group.getChildAt(1)).setChecked(true);
        }
        ViewGroup questions = (ViewGroup) test.findViewById(R.id.ade_question_lin);
        // The last child of the question list is the control that submits the answers for scoring.
        questions.getChildAt(questions.getChildCount() - 1).performClick();
        assertTrue("no score; screen:\n" + StartApp.screenText(test), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(test).contains("风险测评结果");
            }
        }, 15000));
        // The result dialog must carry the score line as well as its title.
        assertTrue(StartApp.screenText(test), StartApp.screenText(test).contains("您的得分为"));
        // Closes the score dialog before the questionnaire is finished.
        RepoSteps.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        test.finish();

        // With both pages opened and the questionnaire scored, the same call now leaves the box
        // ticked.
        agree.setChecked(true);
        assertTrue(agree.isChecked());
        page.findViewById(R.id.trade_submit).performClick();
        StartApp.idleFor(300);
        // The confirm is read after a short idle, so the dialog opened by submit has been shown. A
        // null result fails with the latest toast in the message.
        AlertDialog confirm = RepoSteps.latestAlert();
        assertNotNull("no confirm; toast " + ShadowToast.getTextOfLatestToast() + "; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not signed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("协议签署已提交");
            }
        }, 15000));
        // The signing must have set status Y for agreement 093 under both keys, 1 and 2, on the
        // gateway's accounts.
        assertEquals("Y", standIns.getGateway().getAccounts().agreementStatus(account, "093", "1"));
        assertEquals("Y", standIns.getGateway().getAccounts().agreementStatus(account, "093", "2"));
    }
}
