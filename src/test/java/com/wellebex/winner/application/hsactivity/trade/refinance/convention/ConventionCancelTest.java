/*
 * Checks that cancelling a waiting agreed application on the withdraw screen gives its 500 shares
 * back to the enable pool of 600000. Two applications are placed straight on the convention desk,
 * and only the one that takes 500 from that pool must be listed. The test finds the button in that
 * row and accepts the confirm. It then waits for the success toast and the status 已撤 before
 * comparing the pool with its starting value.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.stubs.ConventionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Cancel an agreed application" (1-21-22-2-4): the screen lists the applications still
 * waiting (9018 with action_in 1); cancelling one (9017) gives its shares back to the pool.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionCancelTest {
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
    public void cancellingAWaitingApplicationGivesItsSharesBack() throws Exception {
        ConventionDesk desk = standIns.getGateway().getConvention();
        // The pool is read before any application is placed, so the final check can require it
        // back at exactly this value.
        long poolBefore = desk.getEnableAmount("600000");
        // This application is placed too, but the count check below requires it not to be listed
        // as waiting.
        desk.apply("10000001", "0", "0", "3", null, "10000");
        final ConventionDesk.Application waiting = desk.apply("10000001", "1", "1", "7", "600000", "500");
        // This confirms the waiting application took its 500 from the pool before the screen is
        // used, so the final equality proves that the shares were returned.
        assertEquals(poolBefore - 500, desk.getEnableAmount("600000"));

        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-cancel-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-2-4", "10000001", "111111");
        final ConventionWithdrawActivity screen = TradeSteps.start(next, ConventionWithdrawActivity.class);
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertTrue("only the waiting application should be listed; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both conditions are required: exactly one row, and the waiting application's id
                // somewhere on the screen.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1
                        && StartApp.screenText(screen).contains(String.valueOf(waiting.id));
            }
        }, 15000));
        // A null convertView makes the adapter build a fresh row, and the tag search starts from
        // that row's root.
        View button = list.getAdapter().getView(0, null, list).findViewWithTag(Integer.valueOf(0));
        // the row's tag 0 marks the button's holder as well as the button
        while (!(button instanceof Button) && button instanceof ViewGroup) {
            // The loop descends by first child only, so the button must be the first child at each
            // level of the holder.
            button = ((ViewGroup) button).getChildAt(0);
        }
        button.performClick();
        // Running the main looper lets the click's confirm dialog appear before latestAlert looks
        // for it.
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both the toast and the 已撤 status on the desk's own application object are
                // awaited, so the pool is compared only after the desk has processed the cancel.
                return ShadowToast.showedToast("撤单委托提交成功！") && "已撤".equals(waiting.getStatus());
            }
        }, 15000));
        assertEquals(poolBefore, desk.getEnableAmount("600000"));
    }
}
