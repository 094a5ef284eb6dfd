/*
 * Logs in as account 10000001, opens the preferred-share menu and taps its first grid cell. It
 * then checks both halves of a refusal: the refusal text appears on the menu, and no activity was
 * started.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.wellebex.stockwinner.ajzq.R;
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
 * The rule the preferred-share screens rest on (优先股, 1-21-30-1-1): with counter type 2 a
 * preferred-share order screen opens only when the account's share-transfer stock account (the
 * "9_" key of the holder rights the 407 reply carries) holds right "i"; the stand-in's accounts hold
 * none, so 定价买入 shows the refusal and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqPreferredRightTest {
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
    public void withoutThePreferredRightTheOrderScreenIsRefused() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-preferred");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-1-1", "10000001", "111111");
        final NeeqStockMainActivity menu = TradeSteps.start(next, NeeqStockMainActivity.class);
        GridView grid = (GridView) menu.findViewById(R.id.ninecase);
        // Position 0 is the 定价买入 cell; the view is built from the adapter and clicked without
        // being on screen.
        View fixedPriceBuy = grid.getAdapter().getView(0, null, grid);
        fixedPriceBuy.performClick();
        ShadowLooper.idleMainLooper();
        // Polls for up to 10000, so a refusal shown after later work on the main thread still
        // counts.
        assertTrue("no refusal; screen:\n" + StartApp.screenText(menu), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(menu).contains("您还未开通优先股权限");
            }
        }, 10000));
        // Checked only after the refusal is seen, so an intent started any time before this point
        // would still be caught.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
