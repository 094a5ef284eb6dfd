/*
 * Repeats the DelistingAgreementTest flow for the risk-warning agreement, reusing its text and
 * waitForText helpers with StandIns that this class shares. Signing goes through the rl_about row
 * instead, so the expectations are reversed. After the list resumes, tv_feed_back_5 must change
 * from 未签署 to 已签署, while tv_feed_back_4 stays 未签署.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static com.wellebex.winner.application.hsactivity.trade.base.activity.DelistingAgreementTest.text;
import static com.wellebex.winner.application.hsactivity.trade.base.activity.DelistingAgreementTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.AccountDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Risk-warning agreement signing" (1-21-4-45-2, its signing page 1-21-4-45-4): the list
 * shows, per exchange, whether the stock account has signed the risk-warning agreement; the
 * Shenzhen row's signing page sends it (264) once its box is ticked, the counter records it for
 * that account alone, and back on the list the Shenzhen account shows it signed.
 */
@RunWith(RobolectricTestRunner.class)
public class RiskWarningAgreementTest {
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
    public void theSignedRiskWarningIsRecordedForTheShenzhenAccount() throws Exception {
        AccountDesk desk = standIns.getGateway().getAccounts();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "risk-warning-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-45-2", "10000001", "111111");
        // Held as a controller for the pause and resume at the end.
        ActivityController<StockshAndszShowActivity> controller = Robolectric.buildActivity(StockshAndszShowActivity.class, next).setup();
        final StockshAndszShowActivity list = controller.get();
        // Waiting on one row covers the list's answer; the other row is then read directly.
        waitForText(list, R.id.tv_feed_back_5, "未签署");
        assertEquals("未签署", text(list, R.id.tv_feed_back_4));

        list.findViewById(R.id.rl_about).performClick();
        ShadowLooper.idleMainLooper();
        final StockDelistingAgreementSignActivity sign = TradeSteps.start(TradeSteps.nextStarted(list, 5000), StockDelistingAgreementSignActivity.class);
        // The same signing activity serves both agreements; this title text shows that the
        // risk-warning version was opened.
        assertTrue(StartApp.screenText(sign), StartApp.screenText(sign).contains("风险警示协议签署"));
        ((CheckBox) sign.findViewById(R.id.agreement_check)).setChecked(true);
        sign.findViewById(R.id.agreement_submit).performClick();
        assertTrue("no answer to the signing; screen:\n" + StartApp.screenText(sign), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(sign).contains("协议签署成功");
            }
        }, 20000));
        // Only the risk-warning status for exchange "2" becomes Y; the status for exchange "1" and
        // the delisting status for "2" stay N.
        assertEquals("Y", desk.agreementStatus(account, AccountDesk.RISK_WARNING, "2"));
        assertEquals("N", desk.agreementStatus(account, AccountDesk.RISK_WARNING, "1"));
        assertEquals("N", desk.agreementStatus(account, AccountDesk.DELIST, "2"));

        sign.finish();
        // Resuming makes the list ask again, so the wait below sees the new status.
        controller.pause().resume();
        waitForText(list, R.id.tv_feed_back_5, "已签署");
        assertEquals("未签署", text(list, R.id.tv_feed_back_4));
    }
}
