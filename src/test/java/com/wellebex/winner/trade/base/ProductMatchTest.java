/*
 * Buys two products in sequence for one logged-in account against StandIns. The first matches, so
 * the test steps through the confirmation screen, its delayed sign button, the page's own confirm
 * dialog and the order that results. The second is above the account's level, so a warning appears
 * and is cancelled. The shared MatchDesk records one match per submit, which lets the test tie
 * each screen step to the counter state: the match count, the signed flag and the order count.
 */
package com.wellebex.winner.trade.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.wellebex.stubs.MatchDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.trades.R;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The product match check (AppropriatenessChecker) before a product purchase, on the securities-firm
 * product subscription (1-21-21-1-3) of an account whose branch has the suitability match switched
 * on (272): the counter matches the account's risk level, kinds, term and loss bearing against the
 * product's (431); a product that matches all four opens the match confirmation, whose signing
 * closes the counter's batch and lets the order go on; a product above the account's risk level
 * shows the mismatch warning, and cancelling it sends no order.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductMatchTest {
    /**
     * Started once for the class and stopped afterwards.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Null when startStandIns threw.
            standIns.stop();
        }
    }

    @Test
    public void aMatchingProductIsConfirmedAndBoughtAMismatchIsWarned() throws Exception {
        MatchDesk desk = standIns.getGateway().getMatches();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "product-match");
        // Logs in at the gate for account 10000002 and lands on the subscription entrust page.
        WinnerTradeEntrustPage page = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-21-1-3", "10000002", "222222"),
                WinnerTradeEntrustPage.class);

        // 稳健收益1号 (谨慎型, level 2) for a 谨慎型 account: all four match, the confirmation opens
        OtcSteps.typeCode(page, "900001", "稳健收益1号");
        page.getEditText(FieldName.amount).setText("50000");
        // Lets the amount text be processed before the submit.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        // The confirmation arrives as a started intent, waited for up to 20 s.
        Intent toConfirm = TradeSteps.nextStarted(page, 20000);
        final AppropriatenessMatchActivity confirm = TradeSteps.start(toConfirm, AppropriatenessMatchActivity.class);
        assertEquals("适当性匹配结果确认书", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        String content = ((TextView) confirm.findViewById(R.id.content)).getText().toString();
        assertTrue(content, content.contains("稳健收益1号（900001）") && content.contains("匹配结论：匹配"));
        // The submit has recorded exactly one match, still unsigned until the screen is signed.
        List<MatchDesk.Match> matches = desk.getMatches("10000002");
        assertEquals(1, matches.size());
        assertFalse(matches.get(0).isSigned());

        // the sign button is frozen for the reading time, then signing closes the batch
        assertTrue("the sign button stays frozen", StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Polled for up to 15 s until the button becomes enabled.
                return confirm.findViewById(R.id.sign_btn).isEnabled();
            }
        }, 15000));
        confirm.findViewById(R.id.sign_btn).performClick();
        assertTrue("the confirmation was not signed; screen:\n" + StartApp.screenText(confirm), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return confirm.isFinishing();
            }
        }, 20000));
        // The same Match object read earlier now reports signed, so signing updated the counter's
        // record.
        assertTrue(matches.get(0).isSigned());

        // the order goes on: the page's contract step and confirm, then the counter's order
        final AlertDialog[] dialog = new AlertDialog[1];
        assertTrue("no confirm; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                dialog[0] = OtcSteps.latestAlert();
                return dialog[0] != null;
            }
        }, 15000));
        // Confirming the page's dialog is what sends the order; the wait below expects exactly one
        // order.
        dialog[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no order; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return standIns.getGateway().getOtc().getOrders("10000002").size() == 1;
            }
        }, 15000));
        // The single order is for the product just confirmed, 900001.
        assertEquals("900001", standIns.getGateway().getOtc().getOrders("10000002").get(0).product.code);

        // 成长精选集合 (积极型) is above the account's level: the warning lists both levels; cancel sends nothing
        StartApp.idleFor(2500);
        // The same page is reused for the second product, so the order count below stays
        // cumulative.
        OtcSteps.typeCode(page, "900002", "成长精选集合");
        page.getEditText(FieldName.amount).setText("100000");
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.trade_submit).performClick();
        assertTrue("no warning; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                dialog[0] = OtcSteps.latestAlert();
                // Only a dialog with this warning title ends the wait, so the earlier confirm
                // dialog cannot satisfy it.
                return dialog[0] != null && "适当性匹配提示".equals(String.valueOf(shadowOf(dialog[0]).getTitle()));
            }
        }, 15000));
        String warning = String.valueOf(shadowOf(dialog[0]).getMessage());
        assertTrue(warning, warning.contains("客户风险等级：谨慎型") && warning.contains("产品风险等级：积极型"));
        // The second submit added a second match, at index 1, with risk "0".
        assertEquals(2, desk.getMatches("10000002").size());
        assertEquals("0", desk.getMatches("10000002").get(1).risk);
        // The negative button cancels the purchase.
        dialog[0].getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartApp.idleFor(1000);
        // After cancelling, no activity is started, the order count stays 1, and the second match
        // is never signed.
        assertTrue(shadowOf(page).peekNextStartedActivity() == null);
        assertEquals(1, standIns.getGateway().getOtc().getOrders("10000002").size());
        assertFalse(desk.getMatches("10000002").get(1).isSigned());
    }
}
