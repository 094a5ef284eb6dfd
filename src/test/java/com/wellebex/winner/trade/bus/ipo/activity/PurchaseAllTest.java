package com.wellebex.winner.trade.bus.ipo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.IpoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "One-key subscription" (1-21-4-14-10): the screen lists today's new shares from the
 * stand-in counter, each with the most the account may subscribe; the checked share is subscribed
 * in one batch, which the counter records.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseAllTest {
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
    public void theCheckedShareIsSubscribedAtItsEnableAmount() throws Exception {
        IpoDesk ipo = standIns.getGateway().getIpo();
        // Taken before the app runs, so the later size check proves this run added exactly one
        // subscription, whatever earlier tests recorded on the shared desk.
        int before = ipo.getSubscriptions().size();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "purchase-all-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-14-10", "10000001", "111111");
        final PurchaseAllActivity purchase = TradeSteps.start(next, PurchaseAllActivity.class);
        assertTrue("no shares or amounts; screen:\n" + StartApp.screenText(purchase), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String screen = StartApp.screenText(purchase);
                return screen.contains("嘉元新材") && screen.contains("盛视科技") && screen.contains("10000") && screen.contains("8000");
            }
        }, 15000));

        // Checks only the first row; the later assertions expect that row to be share 732155 at
        // amount 10000.
        purchase.checkBoxs.get(0).setChecked(true);
        purchase.findViewById(R.id.purchase_btn).performClick();
        // Runs the queued main-thread work so the confirm dialog opened by the click is showing
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog confirm = latestDialog();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(purchase), confirm);
        View ok = confirm.findViewById(R.id.confirm_btn);
        assertNotNull("no confirm button; screen:\n" + StartApp.screenText(purchase), ok);
        ok.performClick();
        assertTrue("no result; screen:\n" + StartApp.screenText(purchase), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(purchase).contains("委托号：");
            }
        }, 15000));

        assertEquals(before + 1, ipo.getSubscriptions().size());
        // The new entry sits at index before, since exactly one was appended.
        IpoDesk.Subscription s = ipo.getSubscriptions().get(before);
        assertTrue(StartApp.screenText(purchase), StartApp.screenText(purchase).contains("732155 委托号：" + s.entrustNo));
        assertEquals("732155", s.share.code);
        assertEquals(10000, s.amount);
    }

    /**
     * Returns the last dialog the showing-dialog iteration yields, or null when none is showing;
     * the order of that iteration decides which dialog counts as latest.
     */
    static Dialog latestDialog() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest;
    }
}
