/*
 * Runs the delisting agreement flow for account 10000001 against StandIns that the class shares.
 * After the trade login, the list activity is held in an ActivityController so that it can be
 * paused and resumed later. The test waits for both exchange rows to read 未签署, opens the Shanghai
 * row's signing page, ticks the box and submits. It then checks the AccountDesk status for each
 * agreement kind and exchange, and resumes the list to see one row turn to 已签署 while the other
 * stays 未签署. The text and waitForText helpers are also used by RiskWarningAgreementTest.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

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
 * The job "Delisting agreement signing" (1-21-4-45-1): the list shows, per exchange, whether the
 * stock account has signed the delisting agreement, as the counter keeps it; the signing page sends
 * the agreement once its box is ticked, the counter records it, and back on the list the Shanghai
 * account shows it signed while the Shenzhen one still does not.
 */
@RunWith(RobolectricTestRunner.class)
public class DelistingAgreementTest {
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
    public void theSignedAgreementIsRecordedAndShownOnTheList() throws Exception {
        AccountDesk desk = standIns.getGateway().getAccounts();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "delisting-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-45-1", "10000001", "111111");
        // The gate must route to the list activity, because the list is built directly from this
        // intent below.
        assertEquals(StockshAndszShowActivity.class.getName(), next.getComponent().getClassName());
        // Kept as a controller so that pause and resume can be driven later to make the list query
        // again.
        ActivityController<StockshAndszShowActivity> controller = Robolectric.buildActivity(StockshAndszShowActivity.class, next).setup();
        final StockshAndszShowActivity list = controller.get();
        waitForText(list, R.id.tv_feed_back_2, "未签署");
        assertEquals("未签署", text(list, R.id.tv_feed_back_3));

        // the Shanghai row opens the signing page; ticking the box enables the button
        list.findViewById(R.id.rl_feed_back).performClick();
        ShadowLooper.idleMainLooper();
        StockDelistingAgreementSignActivity sign = TradeSteps.start(TradeSteps.nextStarted(list, 5000), StockDelistingAgreementSignActivity.class);
        assertEquals("未签署", text(sign, R.id.agreement_status));
        // Disabled before the tick and enabled right after it, with no looper idle in between.
        assertFalse(sign.submitButton.isEnabled());
        ((CheckBox) sign.findViewById(R.id.agreement_check)).setChecked(true);
        assertTrue(sign.submitButton.isEnabled());
        sign.findViewById(R.id.agreement_submit).performClick();
        assertTrue("no answer to the signing; screen:\n" + StartApp.screenText(sign), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(sign).contains("协议签署成功");
            }
        }, 20000));
        // The exchange keyed "1" gets Y, while exchange "2" and the risk-warning agreement stay N,
        // so the signing recorded one agreement for one exchange.
        assertEquals("Y", desk.agreementStatus(account, AccountDesk.DELIST, "1"));
        assertEquals("N", desk.agreementStatus(account, AccountDesk.DELIST, "2"));
        assertEquals("N", desk.agreementStatus(account, AccountDesk.RISK_WARNING, "1"));

        // back on the list, which asks the counter again
        sign.finish();
        // Pausing and then resuming the list makes it query the counter again, and the wait below
        // depends on that.
        controller.pause().resume();
        waitForText(list, R.id.tv_feed_back_2, "已签署");
        assertEquals("未签署", text(list, R.id.tv_feed_back_3));
    }

    /**
     * Assumes the id is a TextView on screen; otherwise the cast or the null view throws.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 20 s; on failure the message carries the whole screen text to show what was
     * there instead.
     */
    static void waitForText(final android.app.Activity a, final int id, final String expected) throws InterruptedException {
        assertTrue("not " + expected + "; screen:\n" + StartApp.screenText(a), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return expected.equals(text(a, id));
            }
        }, 20000));
    }
}
